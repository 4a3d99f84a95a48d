/*
 * Click handler that asks MainActivity to run an interstitial step tagged StatisticsMore, then
 * open the statistics detail screen through OpenStatisticsMoreAction.
 */
package saving.tracker.expense.planner.ui.fragment

import android.view.View
import ads.AdPlacement
import saving.tracker.expense.planner.ui.activity.MainActivity
import app.prefs.AppPreferences

internal class ShowStatisticsMoreAdAction(
    private val fragment: StatisticsFragment
) : Function1<View, Unit> {
   override fun invoke(view: View) {
      // This cast throws if the fragment is hosted by any activity other than MainActivity.
      val activity = fragment.requireActivity() as MainActivity
      // The inter-others preference decides whether the ad is shown; placement and ad unit id are
      // passed alongside.
      val showAds = AppPreferences.isInterOthers()
      val placement = AdPlacement.interOthers
      activity.showInterstitialThen("StatisticsMore", showAds, placement, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", OpenStatisticsMoreAction(fragment))
   }
}
