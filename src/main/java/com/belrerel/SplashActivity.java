/*
 * Runs the startup screen. onCreate inflates and checks the splash layout, installs a crash
 * handler and loads the splash drawable through Glide, as a gif or a bitmap depending on
 * AppSettings.appType. The rest of startup moves through callbacks. A domain file is fetched with
 * Retrofit until a non-default domain arrives, and that starts the remote config job. A permission
 * panel or the TedPermission screen gathers runtime permissions, and a granted permission leads to
 * checkVersion, which either shows an update dialog or opens MainActivity and finishes this
 * screen. Shared state lives in AppSettings statics, the binding field and the private
 * "preferences" SharedPreferences file.
 */
package com.belrerel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.appsflyer.AppsFlyerLib;
import com.belrerel.data.DomainVO;
import com.belrerel.data.ErrorMsg;
import com.belrerel.data.LocalizedText;
import com.belrerel.data.Update;
import com.belrerel.data.VersionData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.squareup.moshi.Moshi;

import common.ActivityHost;
import common.AppHelper;

import config.AppSettings;

import databinding.SplashBinding;

import de.belrerel.R;

import handlers.BackKeyListener;
import app.handlers.CrashHandler;
import app.handlers.DialogActionListener;
import handlers.ErrorRetryListener;
import handlers.PermissionOkListener;
import app.handlers.StartupCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import remote.CheckVersionJob;
import remote.FetchConfigJob;
import remote.Repositories;
import remote.Repository;
import remote.VersionCheckCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public final class SplashActivity extends ActivityHost {
    /**
     * Glide RequestManager bound to this activity and created on first getValue. onCreate first
     * reads it after setContentView, so the activity is attached by then.
     */
    public final Lazy glideManager;
    /**
     * Set once in onCreate after every required view is found. The permission listener,
     * showPushPopup and onRequestPermissionsResult dereference it, so they rely on onCreate having
     * completed.
     */
    public SplashBinding binding;
    /**
     * Chosen once at construction from the running SDK: API 33 and up gets the media-images and
     * notification permissions, and older devices get the external-storage pair.
     * requestPermissions builds its own list rather than reading this field.
     */
    public final String[] permissions;
    /**
     * Lazily built Glide listener for the bitmap branch of the splash load; it is only created if
     * that branch runs.
     */
    public final Lazy bitmapLoader;
    /**
     * Lazily built Glide listener for the gif branch of the splash load; it is only created for
     * app types that map to the gif branch.
     */
    public final Lazy gifLoader;
    /**
     * Receives the TedPermission outcome for requestPermissions. It is assigned here and never
     * replaced, which is why the null-listener check in requestPermissions cannot fire.
     */
    public final PermissionListener permissionListener;

    public SplashActivity() {
        glideManager = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                SplashActivity splashActivity = SplashActivity.this;
                if (splashActivity == null) {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }
                // Glide.get returns the process-wide Glide instance, and the retriever hands back
                // the request manager tied to this activity's lifecycle.
                Glide glide = Glide.get(splashActivity);
                RequestManager requestManager = glide.getRequestManagerRetriever().get(splashActivity);
                return requestManager;
            }
        });
        permissions = 33 <= Build.VERSION.SDK_INT ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        this.bitmapLoader = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new BitmapLoader(SplashActivity.this);
            }
        });
        this.gifLoader = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new GifLoader(SplashActivity.this);
            }
        });
        this.permissionListener = new PermissionListener() {
            @Override
            public final void onPermissionGranted() {
                int i = Build.VERSION.SDK_INT;
                SplashActivity splashActivity = SplashActivity.this;
                // On API 33 and up, notification permission is requested separately with code 200.
                // Hiding the panel, writing the flags and calling checkVersion then happen in
                // onRequestPermissionsResult instead of here.
                if (33 <= i) {
                    ActivityCompat.requestPermissions(splashActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 200);
                    return;
                }
                SplashBinding splashBinding = splashActivity.binding;
                // 8 is View.GONE, so the permission panel is removed once permissions are settled.
                splashBinding.rlPermission.setVisibility(8);
                // Which flag is written depends on the app type: types 1 and 2 set
                // is_not_first_start to true, type 3 sets is_first_open to false, and other types
                // write nothing.
                int i2 = AppSettings.appType;
                if (1 == i2 || 2 == i2) {
                    SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("preferences", 0);
                    sharedPreferences.edit().putBoolean("is_not_first_start", true).apply();
                }
                if (3 == i2) {
                    SharedPreferences sharedPreferences2 = splashActivity.getSharedPreferences("preferences", 0);
                    sharedPreferences2.edit().putBoolean("is_first_open", false).apply();
                }
                // The version check is the next startup step after permissions.
                splashActivity.checkVersion();
            }

            @Override
            public final void onPermissionDenied(List<String> deniedPermissions) {
                // A denial ends startup by finishing the activity.
                SplashActivity.this.finish();
            }
        };
    }

    /**
     * Records show_push_popup = true. For app types 1, 2 and 6 it then shows the permission panel
     * (0 is View.VISIBLE) and hands its OK button to PermissionOkListener. Type 3 skips the panel
     * and calls requestPermissions directly. Any other type only writes the flag.
     */
    public static final void showPushPopup(SplashActivity splashActivity) {
        SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("preferences", 0);
        sharedPreferences.edit().putBoolean("show_push_popup", true).apply();
        int i = AppSettings.appType;
        if (1 == i || 2 == i || 6 == i) {
            SplashBinding splashBinding = splashActivity.binding;
            splashBinding.rlPermission.setVisibility(0);
            SplashBinding splashBinding2 = splashActivity.binding;
            splashBinding2.llPermissionOk.setOnClickListener(new PermissionOkListener(splashActivity, 0));
            return;
        }
        if (3 == i) {
            splashActivity.requestPermissions();
        }
    }

    /**
     * Builds a fresh Retrofit client on AppSettings.assetsUrl with a default Moshi converter and
     * passes it to fetchDomain. fetchDomain calls back into this method when the returned domain
     * is missing or is the default, so each retry builds a new client.
     */
    public static final void initRetrofit(SplashActivity splashActivity) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppSettings.assetsUrl);
        Moshi.Builder parserBuilder = new Moshi.Builder();
        final Moshi parser = parserBuilder.build();
        builder.addConverterFactory(MoshiConverterFactory.create(parser));
        Retrofit retrofit = builder.build();
        splashActivity.fetchDomain(retrofit);
    }

    /**
     * Starts the remote config job once a domain is known; its results go to a StartupCallback
     * built with this activity.
     */
    public static final void fetchConfig(SplashActivity splashActivity) {
        StartupCallback callback = new StartupCallback(splashActivity);
        Repository referenceRepository = Repositories.repository;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        FetchConfigJob job = new FetchConfigJob(referenceRepository, callback, null);
        // The job runs in a new scope created from the main dispatcher alone, with default start,
        // so nothing in this class cancels it when the activity finishes.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
    }

    /**
     * Launches CheckVersionJob with an empty request map and the callback below. The callback ends
     * in an alert, an update dialog, or openMainActivity.
     */
    public final void checkVersion() {
        VersionCheckCallback callback = new VersionCheckCallback() {
            @Override
            public final void onError(String error, String message) {
                int i = RESULT_NONE;
                SplashActivity splashActivity = SplashActivity.this;
                new AppHelper(4);
                // On failure, only an alert with the message and an ok button is shown; this
                // callback neither retries nor moves on.
                AppHelper.showAlert(splashActivity, "ok", message);
            }

            @Override
            public final void onVersionLoaded(VersionData versionData) {
                Boolean bool = Boolean.TRUE;
                SplashActivity splashActivity = SplashActivity.this;
                // Boolean.TRUE.equals treats a null hasNewApp like false, so a missing flag goes
                // straight to openMainActivity.
                if (bool.equals(versionData.hasNewApp)) {
                    int i = RESULT_NONE;
                    boolean finishing = splashActivity.isFinishing();
                    AlertDialog dialog = null;
                    // No dialog is built once the activity is finishing, so a result that arrives
                    // after finish does nothing.
                    if (!finishing) {
                        AppController appController = AppController.instance;
                        // Button labels come from the loaded localized text. If that text, its
                        // update section or a label is missing, the button gets a null label.
                        LocalizedText res = AppController.Companion.getInstance().localizedText.getValue();
                        AlertDialog.Builder builder = new AlertDialog.Builder(splashActivity);
                        builder.setTitle(versionData.title);
                        builder.setMessage(versionData.description);
                        // A cancelable update offers yes and no buttons with back-key variant 0. A
                        // forced update offers a single neutral yes button with variant 1. Every
                        // button gets a DialogActionListener built from the same version data.
                        if (versionData.isCancelable) {
                            String text1 = null;
                            if (res != null) {
                                Update update = res.update;
                                if (update != null) {
                                    text1 = update.yes;
                                }
                            }
                            DialogActionListener callback = new DialogActionListener(versionData, splashActivity, 0);
                            builder.setPositiveButton(text1, callback);
                            String text2 = null;
                            if (res != null) {
                                Update update2 = res.update;
                                if (update2 != null) {
                                    text2 = update2.no;
                                }
                            }
                            DialogActionListener callback2 = new DialogActionListener(versionData, splashActivity, 0);
                            builder.setNegativeButton(text2, callback2);
                            builder.setOnKeyListener(new BackKeyListener(0, splashActivity));
                        } else {
                            String text3 = null;
                            if (res != null) {
                                Update update3 = res.update;
                                if (update3 != null) {
                                    text3 = update3.yes;
                                }
                            }
                            DialogActionListener callback3 = new DialogActionListener(versionData, splashActivity, 0);
                            builder.setNeutralButton(text3, callback3);
                            builder.setOnKeyListener(new BackKeyListener(1, splashActivity));
                        }
                        dialog = builder.create();
                    }
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                int i5 = RESULT_NONE;
                // No new app, so startup proceeds to the main screen.
                splashActivity.openMainActivity();
            }
        };
        Repository referenceRepository = Repositories.repository;
        // An empty insertion-ordered map passed to the job as its request model.
        LinkedHashMap model = new LinkedHashMap();
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CheckVersionJob job = new CheckVersionJob(referenceRepository, model, callback, null);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
    }

    /**
     * Sets the layout direction, inflates and validates the splash layout, installs the crash
     * handler and starts the splash image load. The rest of the startup chain continues from
     * callbacks, not from here.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        int imageType;
        // App type 6 lays the window out right-to-left (1 is LAYOUT_DIRECTION_RTL), and every
        // other type forces left-to-right (0). This is applied to the decor view before the
        // content is inflated.
        if (6 == AppSettings.appType) {
            getWindow().getDecorView().setLayoutDirection(1);
        } else {
            getWindow().getDecorView().setLayoutDirection(0);
        }
        super.onCreate(bundle);
        LayoutInflater inflater = getLayoutInflater();
           // i tracks the ID being checked, so when a lookup below fails, the exception after the
           // nested checks names that view's resource.
           int i = R.id.iv_choose_icon;
        View rootView = inflater.inflate(R.layout.activity_splash, null, false);

        // Each required view is looked up in turn. Only the splash image, the OK button and the
        // permission panel are kept in the binding; the rest only need to exist.
        if (((ImageView) rootView.findViewById(R.id.iv_choose_icon)) != null) {
           i = R.id.iv_splash;
           ImageView splashImage = (ImageView) rootView.findViewById(R.id.iv_splash);
           if (splashImage != null) {
              i = R.id.ll_permission_body;
              if (((LinearLayout) rootView.findViewById(R.id.ll_permission_body)) != null) {
                 i = R.id.ll_permission_footer;
                 if (((LinearLayout) rootView.findViewById(R.id.ll_permission_footer)) != null) {
                    i = R.id.ll_permission_header;
                    if (((LinearLayout) rootView.findViewById(R.id.ll_permission_header)) != null) {
                       i = R.id.ll_permission_ok;
                       LinearLayout allowButton = (LinearLayout) rootView.findViewById(R.id.ll_permission_ok);
                       if (allowButton != null) {
                          i = R.id.rl_permission;
                          RelativeLayout permissionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_permission);
                          if (permissionLayout != null) {
                             i = R.id.tv_permission_choose_content;
                             if (((TextView) rootView.findViewById(R.id.tv_permission_choose_content)) != null) {
                                i = R.id.tv_permission_choose_described;
                                if (((TextView) rootView.findViewById(R.id.tv_permission_choose_described)) != null) {
                                   i = R.id.tv_permission_choose_name;
                                   if (((TextView) rootView.findViewById(R.id.tv_permission_choose_name)) != null) {
                                      i = R.id.tv_permission_ok;
                                      if (((TextView) rootView.findViewById(R.id.tv_permission_ok)) != null) {
                                         i = R.id.tv_permission_page_title;
                                         if (((TextView) rootView.findViewById(R.id.tv_permission_page_title)) != null) {
                                            i = R.id.tv_permission_reference_choose;
                                            if (((TextView) rootView.findViewById(R.id.tv_permission_reference_choose)) != null) {
                                               i = R.id.tv_permission_reference_require;
                                               if (((TextView) rootView.findViewById(R.id.tv_permission_reference_require)) != null) {
                                                  i = R.id.tv_permission_require_content;
                                                  if (((TextView) rootView.findViewById(R.id.tv_permission_require_content)) != null) {
                                                     i = R.id.tv_permission_require_described;
                                                     if (((TextView) rootView.findViewById(R.id.tv_permission_require_described)) != null) {
                                                        i = R.id.tv_permission_require_name;
                                                        if (((TextView) rootView.findViewById(R.id.tv_permission_require_name)) != null) {
                                                            // The layout root must be a ConstraintLayout,
                                                            // otherwise this cast fails.
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                            this.binding = new SplashBinding(constraintLayout, splashImage, allowButton, permissionLayout);
                                                           setContentView(constraintLayout);

                                                            Log.e("", "");
                                                            // The previous default handler is passed into a
                                                            // CrashHandler built with this activity and mode 1,
                                                            // and that handler is then installed for every
                                                            // thread.
                                                            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                                                            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, defaultHandler, 1));
                                                            // The index into the six-entry table is appType - 1.
                                                            // appType 1 gives 1 and appType 2 gives 2, appTypes
                                                            // 3 to 6 give 0, and appType 0 skips the table and
                                                            // uses -1.
                                                            int mode = AppSettings.appType;
                                                            if (mode == 0) {
                                                                imageType = -1;
                                                            } else {
                                                                imageType = WhenMappings.modeMapping[mode - 1];
                                                            }
                                                            RequestManager requestManager = (RequestManager) this.glideManager.getValue();
                                                            // The first two modes show the splash as an animated gif
                                                            if (imageType == 1 || imageType == 2) {
                                                                RequestBuilder<GifDrawable> requestBuilder = requestManager.asGif().load(R.drawable.splash).listener((RequestListener) this.gifLoader.getValue());
                                                                SplashBinding splashBinding = this.binding;
                                                                requestBuilder.into(splashBinding.ivSplash);
                                                                return;
                                                            }
                                                            // Every other value loads the same drawable as a
                                                            // static bitmap; for example, appType 4 maps to 0
                                                            // and lands here.
                                                            RequestBuilder<Bitmap> requestBuilder2 = requestManager.asBitmap().load(R.drawable.splash).listener((RequestListener) this.bitmapLoader.getValue());
                                                            SplashBinding splashBinding2 = this.binding;
                                                            requestBuilder2.into(splashBinding2.ivSplash);
                                                            return;
                                                        }
                                                     }
                                                  }
                                               }
                                            }
                                         }
                                      }
                                   }
                                }
                             }
                          }
                       }
                    }
                 }
              }
           }
        }
        // Reached only when a required view is absent. i then holds the ID of the first missing
        // one, so a layout without rl_permission fails with that resource name.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Request code 200 is the notification request from the permission listener on API 33 and up.
     * grantResults is not inspected, so grant and denial alike hide the panel, write the
     * first-start flags and move on to checkVersion.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        if (200 == i) {
            SplashBinding splashBinding = this.binding;
            splashBinding.rlPermission.setVisibility(8);
            int i2 = AppSettings.appType;
            if (1 == i2 || 2 == i2) {
                SharedPreferences sharedPreferences = getSharedPreferences("preferences", 0);
                sharedPreferences.edit().putBoolean("is_not_first_start", true).apply();
            }
            if (3 == i2) {
                SharedPreferences sharedPreferences2 = getSharedPreferences("preferences", 0);
                sharedPreferences2.edit().putBoolean("is_first_open", false).apply();
            }
            checkVersion();
            return;
        }
        // Request code 0 (RESULT_NONE) also continues to the version check, without touching the
        // panel or the flags.
        if (i == RESULT_NONE) {
            checkVersion();
        }
    }

    /**
     * Requests {code}/domain.json for the fixed code through the given client.
     */
    public final void fetchDomain(Retrofit retrofit) {
        DomainService domainService = retrofit.create(DomainService.class);
        domainService.getDomain("BELREREL_DE").enqueue(new Callback<DomainVO>() {
            @Override
            public final void onResponse(Call<DomainVO> call, Response<DomainVO> response) {
                boolean successful = response.isSuccessful();
                SplashActivity splashActivity = SplashActivity.this;
                // An unsuccessful HTTP status leads to no further call, so startup stops on this
                // screen. Only a transport failure in onFailure finishes the activity.
                if (successful) {
                    DomainVO domainVO = response.body();
                    String str = domainVO != null ? domainVO.domain : null;
                    // Any domain other than the default one replaces it; otherwise the domain is fetched again from the assets host
                    if (str != null && !"https://www.app.example/".equals(domainVO.domain)) {
                        // The new domain is stored in the static AppSettings before fetchConfig is
                        // started.
                        AppSettings.domain = domainVO.domain;
                        SplashActivity.fetchConfig(splashActivity);
                    } else {
                        SplashActivity.initRetrofit(splashActivity);
                    }
                }
            }

            @Override
            public final void onFailure(Call<DomainVO> call, Throwable t) {
                SplashActivity.this.finish();
            }
        });
    }

    /**
     * Fills a TedPermissionActivity intent by hand and launches it with permissionListener as the
     * receiver. On API 33 and up it asks for media images and video, and below that for storage
     * read and write.
     */
    public final void requestPermissions() {
        final int i = Build.VERSION.SDK_INT;
        final String[] requestedPermissions = i >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        final PermissionListener listener = this.permissionListener;

        // TedPermission's builder takes its context from the library's provider; its fields are
        // private, so the values it would hold are kept here.
        final Context builderContext = TedPermissionProvider.context;

        final CharSequence denyTitle = getString(R.string.app_push_name);

        AppController appController = AppController.instance;
        // Requires the localized text to be loaded already, because res is dereferenced without a
        // null check. A missing errorMsg only leaves the deny message null.
        final LocalizedText res = AppController.Companion.getInstance().localizedText.getValue();
        final ErrorMsg errmsg = res.errorMsg;
        final CharSequence denyMessage = errmsg != null ? errmsg.permissionDenied : null;
        // The settings and close labels come from app string resources through the provider's
        // context.
        final CharSequence settingButton = builderContext.getText(R.string.setting);
        final CharSequence denyClose = builderContext.getText(R.string.close);
        // A separate copy of the list is what goes into the intent.
        String[] permissions = Arrays.copyOf(requestedPermissions, requestedPermissions.length);

        // permissionListener is final and set in the constructor, and the list always holds two
        // entries, so neither of these checks can trigger here.
        if (listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }

        if (permissions.length == 0) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        // Below API 23, permissions are granted at install time, so the listener is told they are
        // granted right away and no screen opens.
        if (i < 23) {
            listener.onPermissionGranted();
            return;
        }

        // Built on the provider's context rather than on this activity.
        Intent intent = new Intent(builderContext, TedPermissionActivity.class);
        intent.putExtra("permissions", permissions);
        // There is no rationale dialog, since its title, message and confirm text are null. The
        // denied dialog gets the push name as its title and the localized deny message.
        intent.putExtra("rationale_title", (CharSequence) null);
        intent.putExtra("rationale_message", (CharSequence) null);
        intent.putExtra("deny_title", denyTitle);
        intent.putExtra("deny_message", denyMessage);
        intent.putExtra("package_name", builderContext.getPackageName());
        intent.putExtra("setting_button", true);
        intent.putExtra("denied_dialog_close_text", denyClose);
        intent.putExtra("rationale_confirm_text", (CharSequence) null);
        intent.putExtra("setting_button_text", settingButton);
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED.
        intent.putExtra("screen_orientation", -1);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when the context may not be an
        // activity. 262144 is FLAG_ACTIVITY_NO_USER_ACTION.
        intent.addFlags(268435456);
        intent.addFlags(262144);

        // The listener is pushed onto the library's static stack before the activity starts. The
        // newest request is on top, and the stack is created on first use.
        TedPermissionActivity.startActivity(builderContext, intent, listener);

        // Each requested permission is marked as no longer a first request in the
        // PREFS_NAME_PERMISSION file, under the key IS_FIRST_REQUEST_ followed by the permission
        // name.
        for (String s2 : permissions) {
            builderContext.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit().putBoolean("IS_FIRST_REQUEST_" + s2, false).apply();
        }
    }

    /**
     * Forwards to MainActivity and finishes. If the launch extras carry an InflateException
     * message, an error dialog is shown instead and this screen stays.
     */
    public final void openMainActivity() {
        Bundle bundleExtra = getIntent().getExtras();
        String deeplink = getIntent().getDataString();
       
        Intent intent = new Intent(this, MainActivity.class);
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 | 0x8000), so
        // MainActivity starts as the root of a fresh task.
        intent.addFlags(268468224);

        // App type 3 logs an Open event with an empty value map through AppsFlyer, using the
        // application controller as the context.
        if (3 == AppSettings.appType) {
            HashMap eventValue = new HashMap();
            AppController appController = AppController.instance;

            AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
            AppController controller = AppController.Companion.getInstance();
            appsFlyerLib.logEvent(controller, "Open", eventValue);
        }
        if (bundleExtra != null) {
            String stringExtra = bundleExtra.getString("InflateException");
            if (stringExtra != null) {
                AppController appController = AppController.instance;
                LocalizedText localizedTexts = AppController.Companion.getInstance().localizedText.getValue();
                new AppHelper(4);
                // String.valueOf turns a missing title into the text "null".
                String title = String.valueOf(localizedTexts != null && localizedTexts.common != null ? localizedTexts.common.title : null);
                AppHelper.showErrorDialog(title, stringExtra, this,new ErrorRetryListener(0, this));
                return;
            }
            // Only app types 4 and 5 forward the incoming data URI, which is null when the launch
            // carried no data.
            if (4 == AppSettings.appType || 5 == AppSettings.appType) {
                intent.putExtra("extra_deeplink", deeplink);
            }
            // The notification extras are copied even when absent, in which case they are passed
            // on as null.
            intent.putExtra("noti_params", bundleExtra.getString("noti_params"));
            intent.putExtra("noti_target", bundleExtra.getString("noti_target"));
            startActivity(intent);
            finish();
        } else {
           // With no extras there is nothing to forward, and the InflateException check does not
           // apply.
           startActivity(intent);
            finish();
        }
    }

    /**
     * Retrofit interface in which encoded = true puts the code into the path without further
     * escaping.
     */
    public interface DomainService {
        @GET("{code}/domain.json")
        Call<DomainVO> getDomain(@Path(encoded = true, value = "code") String code);
    }

    // Maps the ordinal of the app mode to the branch used when loading the splash image
    public static final class WhenMappings {
        /**
         * Six entries, one per nonzero app type; only the first two entries are nonzero.
         */
        public static final int[] modeMapping;

        static {
            int[] mapping = new int[6];
            try {
                mapping[0] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[1] = 2;
            } catch (NoSuchFieldError ignored) {}
            modeMapping = mapping;
            int[] otherMapping = new int[4];
            try {
                otherMapping[2] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                otherMapping[1] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                otherMapping[0] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                otherMapping[3] = 4;
            } catch (NoSuchFieldError ignored) {}
        }
    }

    /**
     * Request code 0, which onRequestPermissionsResult treats as a cue to run checkVersion.
     */
    public static final int RESULT_NONE = 0;
}
