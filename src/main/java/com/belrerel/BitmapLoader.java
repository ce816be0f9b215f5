package com.belrerel;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Starts the startup flow once the splash bitmap is shown, or failed to load. */
public final class BitmapLoader implements RequestListener<Bitmap> {
    public final SplashActivity activity;

    public BitmapLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        SplashActivity.initRetrofit(activity);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        SplashActivity.initRetrofit(activity);
        return false;
    }
}
