package com.belrerel;

import androidx.lifecycle.q_2;

import com.belrerel.data.LocalizedText;

import kotlin.UninitializedPropertyAccessException;

import y0.b_2;

/**
 * The constructor stores each new instance in the static field, so getInstance returns the most
 * recently constructed one.
 */
public final class AppController extends b_2 {
    public static AppController instance;

    /**
     * Throws until mainActivity has been assigned; nothing in this class assigns it.
     */
    public final MainActivity getMainActivity() {
        MainActivity mainActivity = this.mainActivity;
        if (mainActivity != null) {
            return mainActivity;
        }
        throw new UninitializedPropertyAccessException("lateinit property mainActivity has not been initialized");
    }

    /**
     * Throws UninitializedPropertyAccessException until the constructor has run at least once.
     */
    public static final AppController getInstance() {
        AppController appController = instance;
        if (appController != null) {
            return appController;
        }
        throw new UninitializedPropertyAccessException("lateinit property instance has not been initialized");
    }

    public AppController() {
        instance = this;
    }

    public MainActivity mainActivity;
    public q_2<LocalizedText> localizedText = new q_2<LocalizedText>();

    public String domain = "";

    public final void setDomain(String mDomain) {
        domain = mDomain;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
