/*
 * Shows a native ad full-screen for the pool named by the "POOL_NAME" extra, reading its config
 * from NativeAdCache.configs and its controller from NativeAdCache.controllers. Set-up follows the
 * single-ad screen: layout, optional loading dialog, hidden system bars, shimmer placeholder,
 * ObserveAdStatusMultiple launched in the lifecycle scope, and delayed MultipleFullscreenTask
 * runs. The pool's AdEntry in NativeAdCache.entries ties the rest together. onResume starts a new
 * load when no ad is held and the entry's status is None, and onDestroy drops the held ad and
 * releases the entry. The disable-once flag is set on resume and cleared on destroy.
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

import com.fenvano.ads.base.AdStatus;
import app.ads.fullscreen.FullscreenBackCallback;
import app.ads.fullscreen.FullscreenClickListener;
import app.ads.fullscreen.MultipleFullscreenTask;
import app.ads.fullscreen.NativeAdCache;
import app.ads.nativead.NativeAdHolder;
import app.appopen.AppOpenLifecycleObserver;

import ads.fullscreen.coroutines.ObserveAdStatusMultiple;

import com.fenvano.ads.base.AdController;
import com.fenvano.ads.base.AdEntry;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import app.dispatch2.ActionDispatcher;

import java.util.WeakHashMap;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;

import loading.LoadingDialogFactory;


import saving.tracker.expense.planner.R;

import launcher.CoroutineLauncher;

public final class NativeFullscreenMultipleActivity extends AppCompatActivity {

    public String poolName;
    public AdController adController;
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
        // Without a pool name nothing can be looked up, so the screen closes. The return is needed
        // because finish() does not end onCreate.
        this.poolName = intent != null && (extras = intent.getExtras()) != null ? extras.getString("POOL_NAME") : null;
        String poolName = this.poolName;
        if (poolName == null) {
            finish();
            return;
        }
        this.config = (NativeFullscreenConfig) NativeAdCache.configs.get(poolName);
        // Either lookup may yield null for an unregistered pool; every config read below has a
        // fallback.
        this.adController = (AdController) NativeAdCache.controllers.get(poolName);
        EdgeToEdge.enable(this);
        setContentView(this.config != null ? this.config.getScreenLayoutId() : R.layout.activity_native_fullscreen);
        this.shouldShowLoadingScreen = this.config != null ? this.config.getShouldShowLoadingScreen() : true;
        long loadingDialogTimeout = this.config != null ? this.config.getLoadingDialogTimeout() : 0L;
        // Example: a timeout of 2000 with loading enabled creates the dialog and runs selector 0
        // after 2000 ms. A timeout of 0, the no-config default, creates no dialog.
        if (loadingDialogTimeout > 0 && this.shouldShowLoadingScreen) {
            this.loadingDialog = LoadingDialogFactory.create(this);
            new Handler(Looper.getMainLooper()).postDelayed(new MultipleFullscreenTask(this, 0), loadingDialogTimeout);
        }
        this.imageClose = findViewById(R.id.imageClose);
        this.bgBlur = findViewById(R.id.bgBlur);
        // Content now draws behind the system bars, so insets reach adNativeContainer through the
        // listener set below.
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
        ActionDispatcher actionDispatcher = new ActionDispatcher(3);
        ViewCompat.setOnApplyWindowInsetsListener(container, actionDispatcher);
        getOnBackPressedDispatcher().addCallback(this, new FullscreenBackCallback(3));
        ImageView imageView = this.imageClose;
        if (imageView != null) {
            imageView.setOnClickListener(new FullscreenClickListener(this, 3));
        }
        // These lookups are unchecked: any layout from getScreenLayoutId must contain
        // shimmer_view_container and native_ad_view.
        findViewById(R.id.shimmer_view_container).setVisibility(View.VISIBLE);
        findViewById(R.id.native_ad_view).setVisibility(View.GONE);
        // lifecycleScope cancels this coroutine when the activity is destroyed; it runs on the
        // Default dispatcher.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), null, new ObserveAdStatusMultiple(this, null), 2);
        // Without a config, the close-button task runs after 5000 ms and auto-skip stays off at
        // -1. A configured value of 0 or less posts no task.
        long timeToShowCloseBtn = this.config != null ? this.config.getTimeToShowCloseBtn() : 5000L;
        if (timeToShowCloseBtn > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new MultipleFullscreenTask(this, 1), timeToShowCloseBtn);
        }
        long autoSkipAfter = this.config != null ? this.config.getAutoSkipAfter() : -1L;
        if (autoSkipAfter > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new MultipleFullscreenTask(this, 2), autoSkipAfter);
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
        // The held ad is dropped and the pool's entry released; a pool with no entry in
        // NativeAdCache.entries is skipped.
        this.nativeAd = null;
        AdEntry adEntry = (AdEntry) NativeAdCache.entries.get(this.poolName);
        if (adEntry != null) {
            adEntry.release();
        }
        AppOpenLifecycleObserver.setDisableOnce(false);
    }

    @Override
    public final void onResume() {
        AdEntry adEntry;
        StateFlow stateFlow;
        AdStatus value;
        super.onResume();
        AppOpenLifecycleObserver.setDisableOnce(true);
        // Start loading another ad when none is shown and the pool is idle
        if (this.nativeAd == null) {
            // The status is null when the pool has no entry or the entry's status flow is null.
            // Null never equals None, so no load starts then.
            value = (adEntry = (AdEntry) NativeAdCache.entries.get(this.poolName)) != null && (stateFlow = adEntry.status) != null ? (AdStatus) stateFlow.getValue() : null;
            if (value == AdStatus.None) {
                AdEntry reloadEntry = (AdEntry) NativeAdCache.entries.get(this.poolName);
                if (reloadEntry != null) {
                    // Example: on the first resume after onCreate, nativeAd is still null, so an
                    // entry whose status is None starts loading. A status other than None, or a
                    // held ad, leaves the pool alone. The entry is looked up again here, so a null
                    // result skips the call.
                    AdEntry.loadAd(reloadEntry, this, 25000L, 2, null, 8);
                }
            }
        }
    }
}
