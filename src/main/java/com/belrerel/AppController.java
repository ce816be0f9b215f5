/*
 * Application subclass that stores itself in a static field when the system constructs it, so
 * getInstance and Companion.getInstance can return it anywhere in the process afterward. It also
 * holds app-wide state that other code fills in: the current MainActivity, a LiveData of
 * LocalizedText and a domain string. onCreate then hands this context to the permission and
 * Facebook libraries.
 */
package com.belrerel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belrerel.data.LocalizedText;
import com.facebook.FacebookSdk;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import kotlin.UninitializedPropertyAccessException;

public final class AppController extends Application {
    public static AppController instance;

    /**
     * Reading this before mainActivity is assigned throws UninitializedPropertyAccessException
     * instead of returning null.
     */
    public final MainActivity getMainActivity() {
        MainActivity mainActivity = this.mainActivity;
        if (mainActivity != null) {
            return mainActivity;
        }
        throw new UninitializedPropertyAccessException("lateinit property mainActivity has not been initialized");
    }

    public static final AppController getInstance() {
        AppController appController = instance;
        if (appController != null) {
            return appController;
        }
        throw new UninitializedPropertyAccessException("lateinit property instance has not been initialized");
    }

    /** Callers reach the instance as AppController.Companion.getInstance(). */
    public static final class Companion {
        public static AppController getInstance() {
            return AppController.getInstance();
        }
    }

    public AppController() {
        instance = this;
    }

    public MainActivity mainActivity;
    /**
     * Created without a value, so observers get no callback until a LocalizedText is set or
     * posted.
     */
    public MutableLiveData<LocalizedText> localizedText = new MutableLiveData<LocalizedText>();

    public String domain = "";

    public final void setDomain(String mDomain) {
        domain = mDomain;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context that TedPermission's builder and Facebook's SDK read; their providers set it
        // where the libraries' manifests are merged.
        TedPermissionProvider.context = this;
        FacebookSdk.sdkInitialize(this);
    }
}
