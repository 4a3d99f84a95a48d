/*
 * Shows a native ad full-screen using the layout given by the "LAYOUT_ID" intent extra, with no
 * pool lookup or config. onCreate hides the system bars and installs insets, back and close
 * handling. It then shows the shimmer placeholder with the ad view gone, launches
 * IdleFullscreenCoroutine in the lifecycle scope and posts ShowCloseButtonTask. onResume sets the
 * AppOpenLifecycleObserver disable-once flag and onDestroy clears it.
 */
package com.fenvano.ads.native_full;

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
import app.ads.fullscreen.ShowCloseButtonTask;
import app.appopen.AppOpenLifecycleObserver;

import ads.fullscreen.coroutines.IdleFullscreenCoroutine;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import app.dispatch2.TypedDispatcher;

import java.util.WeakHashMap;

import kotlinx.coroutines.Dispatchers;


import saving.tracker.expense.planner.R;

import launcher.CoroutineLauncher;

public final class NativeFullscreenActivity extends AppCompatActivity {

    public ImageView imageClose;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        Intent intent = getIntent();
        BaseBundle extras;
        // The layout id comes from the "LAYOUT_ID" extra. A missing intent, extras or extra all
        // fall back to the default layout.
        setContentView(intent != null && (extras = intent.getExtras()) != null ? extras.getInt("LAYOUT_ID", R.layout.activity_native_fullscreen) : R.layout.activity_native_fullscreen);
        Intent loadingIntent = getIntent();
        BaseBundle loadingExtras;
        if (loadingIntent != null && (loadingExtras = loadingIntent.getExtras()) != null) {
            loadingExtras.getBoolean("SHOULD_SHOW_LOADING");
        }
        // imageClose is null when the chosen layout lacks that id; the click listener below is
        // guarded for that case.
        this.imageClose = findViewById(R.id.imageClose);
        ImageView bgBlur = findViewById(R.id.bgBlur);
        // Content is laid out behind the system bars, so insets reach adNativeContainer only
        // through the listener set below.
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
        TypedDispatcher typedDispatcher = new TypedDispatcher(3);
        ViewCompat.setOnApplyWindowInsetsListener(container, typedDispatcher);
        // The back callback is tied to this activity's lifecycle and is removed when the activity
        // is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new FullscreenBackCallback(2));
        ImageView imageView = this.imageClose;
        if (imageView != null) {
            imageView.setOnClickListener(new FullscreenClickListener(this, 2));
        }
        // These lookups are unchecked: a custom LAYOUT_ID layout must contain
        // shimmer_view_container and native_ad_view, or this line throws.
        findViewById(R.id.shimmer_view_container).setVisibility(View.VISIBLE);
        findViewById(R.id.native_ad_view).setVisibility(View.GONE);
        // Runs on the Default dispatcher inside lifecycleScope, so the coroutine is cancelled when
        // the activity is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), null, new IdleFullscreenCoroutine(this, null), 2);
        // A zero delay still defers the task until after onCreate returns, so it runs once the
        // layout and listeners above are in place. Unlike the pool-based screens, there is no
        // configurable close-button delay.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowCloseButtonTask(this), 0L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppOpenLifecycleObserver.setDisableOnce(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume and cleared only in onDestroy, so a pause leaves the flag true.
        AppOpenLifecycleObserver.setDisableOnce(true);
    }
}
