/*
 * The year-screen version of the same click handler: it goes through
 * MainActivity.showInterstitialThen with the isInterOthers flag and the interOthers placement. It
 * passes YearFragment.openCreateBudget as the lambda to run.
 */
package saving.tracker.expense.planner.ui.fragment

import ads.AdPlacement
import android.view.View
import app.prefs.AppPreferences
import saving.tracker.expense.planner.ui.activity.MainActivity

class YearCreateBudgetListener(
    private val fragment: YearFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Whatever value action holds, both branches make the same call, so action does not change
        // behaviour.
        when (action) {
            0 -> fragment.requireActivity().apply {
                // This throws ClassCastException if the host activity is not MainActivity, and
                // requireActivity throws IllegalStateException once the fragment is detached.
                val instance = this as MainActivity
                instance.showInterstitialThen(
                    "CreateBudget",
                    AppPreferences.isInterOthers(),
                    AdPlacement.interOthers,
                    "YOUR_AD_UNIT_ID",
                    { fragment.openCreateBudget() }
                )
            }
            else -> fragment.requireActivity().apply {
                val instance = this as MainActivity
                instance.showInterstitialThen(
                    "CreateBudget",
                    AppPreferences.isInterOthers(),
                    AdPlacement.interOthers,
                    "YOUR_AD_UNIT_ID",
                    { fragment.openCreateBudget() }
                )
            }
        }
    }
}
