/*
 * Both a loaded and a failed splash image call SplashActivity.initRetrofit with the same activity,
 * so the image never holds up startup; GifLoader uses the same listener for gifs.
 */
package com.belrerel;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Starts the startup flow once the splash image is shown, or failed to load. */
public class BitmapLoader<T> implements RequestListener<T> {
    public final SplashActivity activity;

    public BitmapLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        SplashActivity.initRetrofit(activity);
        // Returning false lets Glide go on as usual and set the image or the error drawable on the
        // target itself.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        SplashActivity.initRetrofit(activity);
        return false;
    }
}
