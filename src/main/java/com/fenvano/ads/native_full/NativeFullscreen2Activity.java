/*
 * Shows one native ad full-screen for the pool named by the "POOL_NAME" intent extra, with
 * per-pool settings taken from NativeAdCache.configs. onCreate does all set-up in order: it
 * resolves the pool and config, picks the layout, and hides the system bars. It then shows the
 * shimmer placeholder with the ad view gone, launches ObserveAdStatus2 in the lifecycle scope, and
 * posts delayed Fullscreen2Task runs with selectors 0, 1 and 2. The coroutine helpers share state
 * with the activity through nativeAd and the accessors below. onResume sets the
 * AppOpenLifecycleObserver disable-once flag and onDestroy clears it.
 */
package com.fenvano.ads.native_full;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import app.ads.fullscreen.FullscreenBackCallback;
import app.ads.fullscreen.FullscreenClickListener;
import app.ads.fullscreen.Fullscreen2Task;
import app.ads.fullscreen.NativeAdCache;
import app.ads.nativead.NativeAdHolder;
import app.appopen.AppOpenLifecycleObserver;

import ads.fullscreen.coroutines.ObserveAdStatus2;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import app.dispatch2.SwitchDelegate;

import java.util.WeakHashMap;

import kotlinx.coroutines.Dispatchers;

import loading.LoadingDialogFactory;


import saving.tracker.expense.planner.R;

import launcher.CoroutineLauncher;

public final class NativeFullscreen2Activity extends AppCompatActivity {

    public String poolName;
    public NativeFullscreenConfig config;
    public NativeAdHolder nativeAd;
    public Dialog loadingDialog;
    public ImageView imageClose;
    public ImageView bgBlur;
    public boolean shouldShowLoadingScreen = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        BaseBundle extras;
        // A missing intent, missing extras or missing extra all give a null pool name. The early
        // return after finish() is needed because finish() does not stop onCreate, and every later
        // step depends on the pool name.
        this.poolName = intent != null && (extras = intent.getExtras()) != null ? extras.getString("POOL_NAME") : null;
        String poolName = this.poolName;
        if (poolName == null) {
            finish();
            return;
        }
        // A pool with no registered config leaves config null. Every read below then falls back to
        // a default: the standard layout, loading flag true, dialog timeout 0, close button after
        // 5000 ms and auto-skip -1.
        this.config = (NativeFullscreenConfig) NativeAdCache.configs.get(poolName);
        EdgeToEdge.enable(this);
        setContentView(this.config != null ? this.config.getScreenLayoutId() : R.layout.activity_native_fullscreen);
        this.shouldShowLoadingScreen = this.config != null ? this.config.getShouldShowLoadingScreen() : true;
        long loadingDialogTimeout = this.config != null ? this.config.getLoadingDialogTimeout() : 0L;
        // With a timeout of 3000 and loading enabled, the dialog is created and selector 0 runs
        // 3000 ms later. With no config the timeout is 0, so loadingDialog stays null.
        if (loadingDialogTimeout > 0 && this.shouldShowLoadingScreen) {
            this.loadingDialog = LoadingDialogFactory.create(this);
            new Handler(Looper.getMainLooper()).postDelayed(new Fullscreen2Task(this, 0), loadingDialogTimeout);
        }
        this.imageClose = findViewById(R.id.imageClose);
        this.bgBlur = findViewById(R.id.bgBlur);
        // Content is laid out behind the system bars from here on, so window insets reach
        // adNativeContainer through the listener set below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Hide the system bars for an immersive fullscreen ad
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Window window = getWindow();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(false);
            controller.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        View container = findViewById(R.id.adNativeContainer);
        SwitchDelegate switchDelegate = new SwitchDelegate(3);
        ViewCompat.setOnApplyWindowInsetsListener(container, switchDelegate);
        // Registered with the activity as lifecycle owner, so the back callback is removed with
        // it. The close listener is set only when the layout has an imageClose view.
        getOnBackPressedDispatcher().addCallback(this, new FullscreenBackCallback(1));
        ImageView imageView = this.imageClose;
        if (imageView != null) {
            imageView.setOnClickListener(new FullscreenClickListener(this, 1));
        }
        // Both views are looked up without a null check, so any layout from getScreenLayoutId must
        // contain shimmer_view_container and native_ad_view.
        findViewById(R.id.shimmer_view_container).setVisibility(View.VISIBLE);
        findViewById(R.id.native_ad_view).setVisibility(View.GONE);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), null, new ObserveAdStatus2(this, null), 2);
        // Without a config, selector 1 runs after 5000 ms; a configured value of 0 or less posts
        // nothing. Auto-skip defaults to -1, so it stays off unless a positive delay is set.
        long timeToShowCloseBtn = this.config != null ? this.config.getTimeToShowCloseBtn() : 5000L;
        if (timeToShowCloseBtn > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Fullscreen2Task(this, 1), timeToShowCloseBtn);
        }
        long autoSkipAfter = this.config != null ? this.config.getAutoSkipAfter() : -1L;
        if (autoSkipAfter > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Fullscreen2Task(this, 2), autoSkipAfter);
        }
    }

    /** The held ad, the pool name and the background, as the coroutine helpers read them. */
    public final NativeAdHolder getAdHolder() {
        return nativeAd;
    }

    public final void setAdHolder(NativeAdHolder holder) {
        nativeAd = holder;
    }

    public final String getAdKey() {
        return poolName;
    }

    public final ImageView getBlurBackground() {
        return bgBlur;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppOpenLifecycleObserver.setDisableOnce(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume and cleared only in onDestroy, so a pause leaves the flag true for
        // as long as this screen exists.
        AppOpenLifecycleObserver.setDisableOnce(true);
    }
}
