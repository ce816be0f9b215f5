package com.belrerel;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Starts the startup flow once the splash gif is shown, or failed to load. */
public final class GifLoader implements RequestListener<GifDrawable> {
    public final SplashActivity activity;

    public GifLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        SplashActivity.initRetrofit(activity);
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        SplashActivity.initRetrofit(activity);
        return false;
    }
}
