/*
 * Sends a budget button click through MainActivity.showInterstitialThen, and only in its
 * onFinished callback builds and invokes a budget-creation action on the month fragment, so the
 * action runs after the interstitial step ends.
 */
package saving.tracker.expense.planner.ui.fragment

import ads.AdPlacement
import android.view.View
import app.prefs.AppPreferences
import saving.tracker.expense.planner.ui.activity.MainActivity

/**
 * Routes a budget button through an interstitial ad. Type 0 opens the month budget form and any
 * other value opens the same budget form.
 */
class MonthClickListener(val fragment: MonthFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 runs CreateMonthBudgetFromEmpty and every other value runs
        // CreateMonthBudgetFromList; both branches pass the same ad arguments.
        when (type) {
            // requireActivity() throws if the fragment is detached, and the cast fails unless
            // MainActivity hosts the fragment.
            0 -> {
                (fragment.requireActivity() as MainActivity).showInterstitialThen(
                    "CreateBudget",
                    AppPreferences.isInterOthers(),
                    AdPlacement.interOthers,
                    "YOUR_AD_UNIT_ID",
                    onFinished = {
                        CreateMonthBudgetFromEmpty(fragment)()
                    })
            }

            else -> {
                (fragment.requireActivity() as MainActivity).showInterstitialThen(
                    "CreateBudget",
                    AppPreferences.isInterOthers(),
                    AdPlacement.interOthers,
                    "YOUR_AD_UNIT_ID",
                    onFinished = {
                        CreateMonthBudgetFromList(fragment)()
                    })
            }
        }
    }
}
