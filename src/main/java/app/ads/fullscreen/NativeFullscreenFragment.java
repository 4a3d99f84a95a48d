/*
 * Shows a full-screen native ad as a fragment and drives its timers from the lifecycle. setAdPool
 * has to run before the view is created for its config to count: onViewCreated reads the config
 * for the loading-dialog and close-button delays, and onResume reads the pool and the auto-skip
 * delay. onViewCreated wires the close button to FullscreenClickListener kind 0, shows the
 * shimmer, hides the ad view and starts ShowAdCoroutine. NativeAdTask jobs later end the loading
 * dialog, reveal the close button and run the auto-skip. Closing, by tap or by auto-skip, clears
 * nativeAd and calls onClose on adCallback.
 */
package app.ads.fullscreen;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvano.ads.base.AdController;
import com.fenvano.ads.base.AdEntry;
import checks.Checks;
import com.fenvano.ads.base.AdStatus;
import com.fenvano.ads.native_full.NativeFullscreenConfig;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import app.dispatch2.ActionDispatcher;
import launcher.CoroutineLauncher;
import loading.LoadingDialogFactory;
import coroutine.ShowAdCoroutine;
import app.ads.nativead.NativeAdHolder;
import app.ads.nativead.NativeAdPool;

import java.util.WeakHashMap;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Dispatchers;

import saving.tracker.expense.planner.R;

public final class NativeFullscreenFragment extends Fragment {
    /**
     * Holds the loaded ad. Both close paths set it to null, and onResume starts a load only while
     * it is null.
     */
    public NativeAdHolder nativeAd;
    public ImageView backgroundBlur;
    public AdController adCallback;
    public Dialog loadingDialog;
    public ImageView closeButton;
    public AdEntry adPool;
    public NativeFullscreenConfig fullscreenConfig;
    /**
     * Defaults to true. onViewCreated overwrites it from the config, and keeps it true when there
     * is no config.
     */
    public boolean showLoadingScreen = true;
    /** The pending auto-skip: one at a time, taken back when the page pauses or is closed. */
    public final Handler autoSkipHandler = new Handler(Looper.getMainLooper());
    public final NativeAdTask autoSkipTask = new NativeAdTask(this, 0);

    public final void setAdPool(NativeAdPool nativeAdPool, NativeFullscreenConfig nativeFullscreenConfig) {
        Checks.checkNotNullParameter(nativeAdPool, "pool");
        this.adPool = nativeAdPool;
        this.fullscreenConfig = nativeFullscreenConfig;
        // Any earlier callback is dropped, so a close reports nothing until adCallback is set
        // again.
        this.adCallback = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        // The view is inflated without attaching, as a fragment's view must be, because the
        // fragment manager adds it to the container.
        return layoutInflater.inflate(R.layout.activity_native_fullscreen, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NativeFullscreenConfig nativeFullscreenConfig = this.fullscreenConfig;
        // No config gives -1, so auto-skip needs a positive value. Every resume posts another
        // delayed close, and onPause takes it back.
        long autoSkipAfter = nativeFullscreenConfig != null ? nativeFullscreenConfig.getAutoSkipAfter() : -1;
        if (autoSkipAfter > 0) {
            autoSkipHandler.postDelayed(autoSkipTask, autoSkipAfter);
        }

        if (this.nativeAd == null) {
            AdEntry adPool = this.adPool;
            StateFlow statusFlow = adPool != null ? adPool.status : null;
            // A load starts only when the pool exists and reports AdStatus.None; a null pool or
            // any other status leaves it alone. Example: with no ad and status None, this calls
            // loadAd with 25000L.
            if ((statusFlow != null ? (AdStatus) statusFlow.getValue() : null) == AdStatus.None) {
                AdEntry adPool2 = this.adPool;
                if (adPool2 != null) {
                    FragmentActivity activity = requireActivity();
                    Checks.checkNotNullExpressionValue(activity, "requireActivity()");
                    AdEntry.loadAd(adPool2, activity, 25000L, 2, null, 8);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        autoSkipHandler.removeCallbacks(autoSkipTask);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        EdgeToEdge.enable(requireActivity());
        super.onViewCreated(view, savedInstanceState);
        NativeFullscreenConfig nativeFullscreenConfig = this.fullscreenConfig;
        this.showLoadingScreen = nativeFullscreenConfig != null ? nativeFullscreenConfig.getShouldShowLoadingScreen() : true;
        NativeFullscreenConfig nativeFullscreenConfig2 = this.fullscreenConfig;
        long loadingDialogTimeout = nativeFullscreenConfig2 != null ? nativeFullscreenConfig2.getLoadingDialogTimeout() : 0L;
        // With no config the timeout is 0, so the loading dialog is created only when a config
        // sets a positive timeout and keeps the loading screen on. NativeAdTask kind 1 then
        // dismisses it after that many ms.
        if (loadingDialogTimeout > 0 && this.showLoadingScreen) {
            FragmentActivity activity = requireActivity();
            Checks.checkNotNullExpressionValue(activity, "requireActivity()");
            this.loadingDialog = LoadingDialogFactory.create(activity);
            new Handler(Looper.getMainLooper()).postDelayed(new NativeAdTask(this, 1), loadingDialogTimeout);
        }
        // closeButton must be set before the click listener and the reveal task below use it.
        this.closeButton = (ImageView) view.findViewById(R.id.imageClose);
        this.backgroundBlur = (ImageView) view.findViewById(R.id.bgBlur);
        View adNativeContainer = view.findViewById(R.id.adNativeContainer);
        ActionDispatcher dispatcher = new ActionDispatcher(2);
        ViewCompat.setOnApplyWindowInsetsListener(adNativeContainer, dispatcher);
        // Bound to the page's view, so back is swallowed only while this ad page exists.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new FullscreenBackCallback(0));

        View closeButton = this.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(new FullscreenClickListener(this, 0));
        }

        // The page starts in its placeholder state, with the shimmer shown and the ad view gone.
        View shimmer = view.findViewById(R.id.shimmer_view_container);
        ((ShimmerFrameLayout) shimmer).setVisibility(View.VISIBLE);
        View nativeAd = view.findViewById(R.id.native_ad_view);
        ((NativeAdView) nativeAd).setVisibility(View.GONE);

        // The coroutine runs on the Default dispatcher in the view lifecycle's scope, so it is
        // cancelled when this view is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getDefault(), null, new ShowAdCoroutine(this, view, null), 2);

        NativeFullscreenConfig nativeFullscreenConfig3 = this.fullscreenConfig;
        // Without a config, the close button appears after 5000 ms; a config value of 0 or less
        // posts no reveal task.
        long timeToShowCloseBtn = nativeFullscreenConfig3 != null ? nativeFullscreenConfig3.getTimeToShowCloseBtn() : 5000L;
        if (timeToShowCloseBtn > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new NativeAdTask(this, 2), timeToShowCloseBtn);
        }
    }
}
