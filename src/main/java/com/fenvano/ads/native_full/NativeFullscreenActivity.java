package com.fenvano.ads.native_full;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.fullscreen.FullscreenBackCallback;
import app.ads.fullscreen.FullscreenClickListener;
import app.ads.fullscreen.ShowCloseButtonTask;
import app.appopen.AppOpenLifecycleObserver;

import ads.fullscreen.coroutines.IdleFullscreenCoroutine;

import androidx.appcompat.app.AppCompatActivity;

import systembars.SystemBarsController;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import app.dispatch2.TypedDispatcher;

import java.util.WeakHashMap;

import kotlinx.coroutines.Dispatchers;


import saving.tracker.expense.planner.R;

import launcher.CoroutineLauncher;

/**
 * Full-screen native ad configured only through intent extras instead of a pool config. It has no
 * loading-dialog or auto-skip timer.
 */
public final class NativeFullscreenActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;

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
        Intent intent2 = getIntent();
        BaseBundle extras2;
        if (intent2 != null && (extras2 = intent2.getExtras()) != null) {
            extras2.getBoolean("SHOULD_SHOW_LOADING");
        }
        this.imageClose = (ImageView) findViewById(R.id.imageClose);
        ImageView bgBlur = (ImageView) findViewById(R.id.bgBlur);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Hide the system bars for an immersive fullscreen ad
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = getWindow();
            SystemBarsController controller = new SystemBarsController(window, window.getDecorView());
            controller.setLightStatusBars(false);
            controller.hide(3);
            controller.showBarsBySwipe();
        } else {
            Window window2 = getWindow();
            window2.clearFlags(67108864);
            window2.addFlags(Integer.MIN_VALUE);
            window2.setStatusBarColor(0);
            window2.getDecorView().setSystemUiVisibility(5894);
        }
        View container = findViewById(R.id.adNativeContainer);
        TypedDispatcher typedDispatcher = new TypedDispatcher(3);
        ViewCompat.setOnApplyWindowInsetsListener(container, typedDispatcher);
        getOnBackPressedDispatcher().addCallback(this, new FullscreenBackCallback(2));
        ImageView imageView = this.imageClose;
        if (imageView != null) {
            imageView.setOnClickListener(new FullscreenClickListener(this, 2));
        }
        ((ShimmerFrameLayout) findViewById(R.id.shimmer_view_container)).setVisibility(0);
        ((NativeAdView) findViewById(R.id.native_ad_view)).setVisibility(8);
        // This is launched after the placeholder visibility is set, so the coroutine starts with
        // the shimmer shown and the ad view gone.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), null, new IdleFullscreenCoroutine(this, null), 2);
        // A zero delay still defers the task to a later turn of the main looper, so it runs after
        // onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowCloseButtonTask(this), 0L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This clears the flag set in onResume once the activity is destroyed.
        AppOpenLifecycleObserver appOpenLifecycleObserver = AppOpenLifecycleObserver.INSTANCE;
        AppOpenLifecycleObserver.setDisableOnce(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is set on every resume and cleared only in onDestroy, so it stays set for this
        // activity's whole life.
        AppOpenLifecycleObserver appOpenLifecycleObserver = AppOpenLifecycleObserver.INSTANCE;
        AppOpenLifecycleObserver.setDisableOnce(true);
    }
}
