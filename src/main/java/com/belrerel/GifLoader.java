package com.belrerel;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/** Starts the startup flow once the splash gif is shown, or failed to load. */
public final class GifLoader extends BitmapLoader<GifDrawable> {
    public GifLoader(SplashActivity activity) {
        super(activity);
    }
}
