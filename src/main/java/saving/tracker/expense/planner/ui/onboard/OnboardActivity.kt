/*
 * Builds the onboarding pager from four content pages, inserting fullscreen ad pages after the
 * second and third pages when their preference flags are on. Two companion functions collect
 * native ad status flows in lifecycleScope and show a ready ad in the page-1 or page-3 container.
 * loadAds3 cancels the page-1 collector and clears the shared nativeAd field so the page-3
 * collector takes a new ad. onDestroy releases the native pools, and onConfigurationChanged
 * reapplies the fullscreen configs. Page changes and button clicks are handled by
 * OnboardPageChangeCallback and OnboardButtonClickListener.
 */
package saving.tracker.expense.planner.ui.onboard

import app.ui.list.TabFragmentAdapter
import ads.AdPlacement
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.native_full.NativeFullscreenConfig
import saving.tracker.expense.planner.databinding.ActivityOnboardBinding
import app.ads.fullscreen.NativeFullscreenFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ads.nativead.NativeAdHolder
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.ui.activity.BaseActivity

class OnboardActivity : BaseActivity<ActivityOnboardBinding>() {
    /**
     * Shared by both collectors and onResume; while it is non-null, no further getReadyAd call is
     * made.
     */
    var nativeAd: NativeAdHolder? = null
    var ad1Job: Job? = null
    var ad3Job: Job? = null
    var introAd1: NativeFullscreenFragment? = null
    var introAd2: NativeFullscreenFragment? = null

    companion object {
        @JvmStatic
        fun loadAds1(activity: OnboardActivity) {
            // collectLatest restarts the block on each status emission, so only the newest state
            // is acted on. An ad is taken from the pool only on Ready when none is held.
            activity.ad1Job = activity.lifecycleScope.launch {
                AdPlacement.nativeOnboard1.status.collectLatest { state ->
                    if (state == AdStatus.Ready && activity.nativeAd == null) {
                        activity.nativeAd = AdPlacement.nativeOnboard1.getReadyAd(
                            activity,
                            true,
                            null,
                        ) as NativeAdHolder?
                    }
                    // The held ad is shown on every emitted state except Shown, so showAd can run
                    // more than once for the same ad.
                    if (state != AdStatus.Shown) {
                        activity.nativeAd?.showAd(activity.binding?.adNativeContainer1!!.adNativeContainer)
                    }
                }
            }
        }

        @JvmStatic
        fun loadAds3(activity: OnboardActivity) {
            // When the preference is off, the whole ad group is hidden and no collector starts.
            if (AppPreferences.isNativeOb3()) {
                activity.binding?.adsGroup?.isVisible = true
                activity.binding?.nativeAdType1?.isVisible = false
                activity.binding?.nativeAdType3?.isVisible = true
                // The cancel must come before nativeAd is cleared. Otherwise the still-running
                // page-1 collector could refill nativeAd with a page-1 ad on its next Ready
                // emission.
                activity.ad1Job?.cancel()
                // Page 3 takes its own pool's ad, not the one page 1 holds.
                activity.nativeAd = null
                activity.ad3Job = activity.lifecycleScope.launch {
                    AdPlacement.nativeOnboard3.status.collectLatest { state ->
                        if (state == AdStatus.Ready && activity.nativeAd == null) {
                            activity.nativeAd = AdPlacement.nativeOnboard3.getReadyAd(
                                activity,
                                true,
                                null,
                            ) as NativeAdHolder?
                        }
                        if (state != AdStatus.Shown) {
                            activity.nativeAd?.showAd(activity.binding?.adNativeContainer3!!.adNativeContainer)
                        }
                    }
                }
            } else {
                activity.binding?.adsGroup?.isVisible = false
            }
        }
    }

    override fun createBinding(): ActivityOnboardBinding {
        return ActivityOnboardBinding.inflate(layoutInflater)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Safe calls skip any fragment that was never created because its flag was off.
        introAd1?.setAdPool(
            AdPlacement.fullscreenOnboard1, NativeFullscreenConfig(
                shouldShowLoadingScreen = true,
                loadingDialogTimeout = -1L,
                timeToShowCloseBtn = -1L,
                autoSkipAfter = -1L,
            )
        )
        introAd2?.setAdPool(
            AdPlacement.fullscreenOnboard2, NativeFullscreenConfig(
                shouldShowLoadingScreen = true,
                loadingDialogTimeout = -1L,
                timeToShowCloseBtn = -1L,
                autoSkipAfter = -1L,
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewPager = binding!!.viewPager
        val adapter = TabFragmentAdapter(this, 2)
        adapter.addFragment(OnboardPage1Fragment())
        adapter.addFragment(OnboardPage2Fragment())
        // Up to six pages exist. With a limit of 5 on each side, every page stays attached from
        // any position.
        viewPager.offscreenPageLimit = 5

        // The order of addFragment calls fixes the page order. With both flags on, the pages are
        // Page1, Page2, ad1, Page3, ad2, Page4 (six pages). With both flags off, there are four.
        if (AppPreferences.isNativeFullOb1()) {
            introAd1 = NativeFullscreenFragment().apply {
                setAdPool(
                    AdPlacement.fullscreenOnboard1, NativeFullscreenConfig(
                        shouldShowLoadingScreen = true,
                        loadingDialogTimeout = -1L,
                        timeToShowCloseBtn = -1L,
                        autoSkipAfter = -1L,
                    )
                )
            }
            adapter.addFragment(introAd1!!)
        }

        adapter.addFragment(OnboardPage3Fragment())

        if (AppPreferences.isNativeFullOb2()) {
            introAd2 = NativeFullscreenFragment().apply {
                setAdPool(
                    AdPlacement.fullscreenOnboard2,
                    NativeFullscreenConfig(
                        shouldShowLoadingScreen = true,
                        loadingDialogTimeout = -1L,
                        timeToShowCloseBtn = -1L,
                        autoSkipAfter = -1L,
                    ),
                )
            }
            adapter.addFragment(introAd2!!)
        }

        adapter.addFragment(OnboardPage4Fragment())
        // The adapter is attached only after all fragments are added, so the pager sees the final
        // page count.
        viewPager.adapter = adapter

        // The callback gets the adapter itself, so it can work with whichever pages were actually
        // added.
        val pageChangeCallback = OnboardPageChangeCallback(this, viewPager, adapter)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        binding!!.btnStartOb.setOnClickListener(OnboardButtonClickListener(this, 0))
        binding!!.btnNextOb.setOnClickListener(OnboardButtonClickListener(this, 1))

        // This must run after viewPager.adapter is set, so the dots match the final page count.
        binding!!.dotsIndicator.attachTo(viewPager)
    }

    override fun onDestroy() {
        // Only the pools whose preference flag is on are released, which matches the pools the
        // page collectors read from.
        if (AppPreferences.isNativeOb1()) {
            AdPlacement.nativeOnboard1.release()
        }
        if (AppPreferences.isNativeOb3()) {
            AdPlacement.nativeOnboard3.release()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        enableBack()

        // One-time hint telling the user which button to press
        if (AppPreferences.preferences.getBoolean(
                AppPreferences.alreadyClickObAds.first as String,
                AppPreferences.alreadyClickObAds.second as Boolean,
            )
        ) {
            // Clearing the field lets the next Ready emission in a running collector take a fresh
            // ad.
            nativeAd = null
            val currentPage = binding!!.viewPager.currentItem
            val totalPages = binding!!.viewPager.adapter!!.itemCount

            // The button is compared against the last index. For example, with six pages,
            // currentItem 5 names the start button, and any other page names the next button.
            val buttonText = if (currentPage == totalPages - 1) {
                getString(R.string.btn_start)
            } else {
                getString(R.string.btn_next)
            }

            Toast.makeText(
                this,
                getString(R.string.select_intro_guide, buttonText),
                Toast.LENGTH_LONG
            ).show()

            // The flag is reset, so the hint does not show again on later resumes until the flag
            // is set back to true.
            AppPreferences.setAlreadyClickObAds(false)
        }
    }
}
