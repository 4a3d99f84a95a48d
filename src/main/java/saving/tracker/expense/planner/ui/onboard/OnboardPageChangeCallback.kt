/*
 * Reacts to each page selection in the onboarding pager by updating the title and body text, the
 * bottom bar, the Next/Start buttons and the ad areas in the activity's binding. Which text and ad
 * slot a page gets depends on its zero-based position and on the isNativeFullOb1 flag. When that
 * flag is on, index 2 hides the bottom bar and the third text and ad move to index 3. State is
 * shared with the activity through its binding, nativeAd and ad3Job, and ad loading goes through
 * the activity's static loaders and AdPlacement.
 */
package saving.tracker.expense.planner.ui.onboard

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.list.TabFragmentAdapter
import ads.AdPlacement
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPreferences.isFirstOpenApp
import app.prefs.AppPreferences.isNativeCurrency
import app.prefs.AppPreferences.isNativeCurrency2
import app.prefs.AppPreferences.isNativeFullOb1
import app.prefs.AppPreferences.isNativeFullOb2
import app.prefs.AppPreferences.isNativeHome
import app.prefs.AppPreferences.isNativeOb1
import app.prefs.AppPreferences.isInterOthers
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.R

class OnboardPageChangeCallback(
    val activity: OnboardActivity,
    val pager: ViewPager2,
    val adapter: TabFragmentAdapter
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Read on every access, not cached, so it always follows the binding the activity currently
     * holds; most uses below assert it non-null with !!.
     */
    private val binding get() = activity.binding

    override fun onPageSelected(position: Int) {
        activity.setupStatusBar()

        // Positions are zero-based, so page 0 is logged as "Intro1Screen".
        app.analytics.ScreenAnalytics.logScreenView("Intro${position + 1}Screen", "OnboardActivity")
        if (position == 0) {
            binding!!.tvTitle.text = activity.resources.getString(R.string.title_ob_1)
            binding!!.tvContent.text = activity.resources.getString(R.string.content_ob_1)
        }
        if (position == 1) {
            binding!!.tvTitle.text = activity.resources.getString(R.string.title_ob_2)
            binding!!.tvContent.text = activity.resources.getString(R.string.content_ob_2)
        }
        // With the flag on, index 2 gets no text here and keeps whatever text was already shown,
        // unless it is also the last page.
        if (isNativeFullOb1()) {
            if (position == 3) {
                binding!!.tvTitle.text = activity.resources.getString(R.string.title_ob_3)
                binding!!.tvContent.text = activity.resources.getString(R.string.content_ob_3)
            }
        } else {
            if (position == 2) {
                binding!!.tvTitle.text = activity.resources.getString(R.string.title_ob_3)
                binding!!.tvContent.text = activity.resources.getString(R.string.content_ob_3)
            }
        }

        // Runs after the positional blocks so the last page always wins; with three pages, index 2
        // shows title_ob_4 over title_ob_3.
        if (position == pager.adapter!!.itemCount - 1) {
            binding!!.tvTitle.text = activity.resources.getString(R.string.title_ob_4)
            binding!!.tvContent.text = activity.resources.getString(R.string.content_ob_4)
        }

        // Reset to visible first, so a bar hidden on an earlier page does not stay hidden.
        binding?.bottomBar?.visibility = View.VISIBLE

        if (isNativeFullOb1() && position == 2) {
            binding?.bottomBar?.visibility = View.GONE
        }
        // itemCount - 2 is the second-to-last page, for example index 3 of five pages.
        if (isNativeFullOb2() && position == pager.adapter!!.itemCount - 2) {
            binding?.bottomBar?.visibility = View.GONE
        }
        if (position == 1) {
            if (isNativeCurrency()) {
                AdPlacement.nativeCurrency.loadAds(activity, 25000L, 2)
            }
            if (isNativeCurrency2()) {
                Handler(Looper.getMainLooper()).postDelayed(OnboardDelayedRunnable(activity, 1), 200)
            }
        }
        // Uses the constructor adapter rather than pager.adapter to find the last page, where
        // Start replaces Next.
        if (position == adapter.itemCount - 1) {
            binding!!.btnStartOb.visibility = View.VISIBLE
            binding!!.btnNextOb.visibility = View.GONE
        } else {
            binding!!.btnStartOb.visibility = View.GONE
            binding!!.btnNextOb.visibility = View.VISIBLE
        }
        // Cleared on every selection, before any ad loading below.
        activity.nativeAd = null
        if (position == 0) {
            if (isNativeOb1()) {
                binding?.adsGroup?.visibility = View.VISIBLE
                binding?.nativeAdType1?.visibility = View.VISIBLE
                binding?.nativeAdType3?.visibility = View.GONE
                // A pending ad3Job is cancelled before the first-page ad is loaded in the
                // activity's lifecycle scope.
                activity.ad3Job?.cancel()
                activity.lifecycleScope.launch { OnboardActivity.loadAds1(activity) }
            } else {
                binding?.adsGroup?.visibility = View.GONE
            }

            if (isInterOthers()) {
                AdPlacement.interOthers.loadAds(activity.applicationContext, 120000L, 3)
            }
            // On first open the currency ads are preloaded; on later opens the home native ad is
            // preloaded instead.
            if (isFirstOpenApp()) {
                if (isNativeCurrency()) {
                    AdPlacement.nativeCurrency.loadAds(activity, 25000L, 2)
                }
                if (isNativeCurrency2()) {
                    Handler(Looper.getMainLooper()).postDelayed(OnboardDelayedRunnable(activity, 0), 200)
                }
            } else {
                if (isNativeHome()) {
                    AdPlacement.nativeHome.loadAds(activity, 25000L, 2)
                }
            }
        } else {
            // Away from page 0, the ad group is loaded only on the page chosen by the same flag as
            // the text, index 3 or 2, and hidden on every other page.
            if (isNativeFullOb1()) {
                if (position == 3) {
                    OnboardActivity.loadAds3(activity)
                } else {
                    binding!!.adsGroup.visibility = View.GONE
                }
            } else {

                if (position == 2) {
                    OnboardActivity.loadAds3(activity)
                } else {
                    binding!!.adsGroup.visibility = View.GONE
                }
            }
        }
    }

}
