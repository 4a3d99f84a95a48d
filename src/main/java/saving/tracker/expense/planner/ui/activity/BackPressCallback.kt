/*
 * Decides what the system back press does on several screens, with the mode integer picking one
 * screen's rules. Screens that edit data first check for unsaved input and, if there is any, show
 * BudgetAvailableDialog with a lambda that finishes the activity. Otherwise they go through
 * host.showInterstitialThen, which finishes the activity either straight away or through the ad
 * callback. Each mode casts host to one concrete activity, so the mode passed at registration must
 * match the host's class or the cast throws ClassCastException.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import ads.AdPlacement
import dialog.BudgetAvailableDialog
import app.prefs.AppPreferences
import java.math.BigDecimal

// Back handling shared by several screens; mode selects which screen's rules apply.
class BackPressCallback(host: BaseActivity<*>, val mode: Int) :
    OnBackPressedCallback(true) {

    /**
     * Kept as BaseActivity so that modes needing no screen-specific fields (mode 1) can call
     * showInterstitialThen and finish without a cast.
     */
    val host: BaseActivity<*> = host

    override fun handleOnBackPressed() {

        when (mode) {
            // Mode 3, DetailBudgetActivity: a visible warningView alone decides between the dialog
            // and leaving; a null binding counts as no warning.
            3 -> {
                val detailBudgetActivity = host as DetailBudgetActivity
                val warningView =
                    detailBudgetActivity.binding?.warningView
                val isShowWarning =
                    warningView != null && warningView.visibility == View.VISIBLE
                if (isShowWarning) {
                    BudgetAvailableDialog({ detailBudgetActivity.finish() }).show(
                        detailBudgetActivity.supportFragmentManager,
                        "WarningDialog"
                    )
                } else {
                    host.showInterstitialThen(
                        target = "Back",
                        showAd = AppPreferences.isInterBack(),
                        intersAdPool = AdPlacement.interBack,
                        unitId = "ca-app-pub-0000000000000000/0000000000",
                        onFinished = { detailBudgetActivity.finish() }
                    )
                }
            }

            4 -> {

                // Mode 4, DetailItemActivity: the screen counts as changed when amount, category,
                // date or note differs from the loaded transaction.
                val detailItemActivity = host as DetailItemActivity

                // Commit any pending calculator input before comparing with the saved item
                detailItemActivity.binding?.viewCalculator!!.equal.performClick()
                // An empty amountText is treated as zero, so clearing the field of an item saved
                // with amount 0 still counts as unchanged.
                val newAmount =
                    if (detailItemActivity.amountText.isNotEmpty()) detailItemActivity.amountText.toBigDecimal() else BigDecimal(
                        0.0
                    )
                val newNote =
                    detailItemActivity.binding?.tvNote?.text?.toString()?.trim() ?: ""

                // Comparisons run left to right and stop at the first difference; selectedItem
                // must be non-null or the !! throws.
                if (newAmount != detailItemActivity.transaction.amount ||
                    detailItemActivity.selectedItem!!.id != detailItemActivity.transaction.category ||
                    detailItemActivity.date != detailItemActivity.transaction.time ||
                    newNote != detailItemActivity.transaction.note
                ) {
                    BudgetAvailableDialog(
                        { detailItemActivity.finish() }
                    ).show(
                        detailItemActivity.supportFragmentManager,
                        "WarningDialog"
                    )
                } else {
                    host.showInterstitialThen(
                        target = "Back",
                        showAd = AppPreferences.isInterBack(),
                        intersAdPool = AdPlacement.interBack,
                        unitId = "ca-app-pub-0000000000000000/0000000000",
                        onFinished = { detailItemActivity.finish() }
                    )

                }
            }

            0 -> {

                // Mode 0, AddMoneyActivity: any entered amount, a category id other than 0, or
                // non-blank field text counts as unsaved input.
                val addMoneyActivity = host as AddMoneyActivity

                // Commit any pending calculator input before checking for unsaved changes
                addMoneyActivity.binding?.calculator!!.equal.performClick()

                // Example: a blank field, an empty formattedAmount and category id 0 skip the
                // dialog and go to the interstitial path.
                if (addMoneyActivity.formattedAmount.isNotEmpty() ||
                    addMoneyActivity.selectedCategory.id != 0 ||
                    addMoneyActivity.binding?.amountField?.text?.toString()?.trim()
                        ?.isNotEmpty() == true
                ) {
                    BudgetAvailableDialog({ addMoneyActivity.finish() })
                        .show(addMoneyActivity.supportFragmentManager, "WarningDialog")
                } else {
                    addMoneyActivity.showInterstitialThen(
                        target = "Back",
                        showAd = AppPreferences.isInterBack(),
                        intersAdPool = AdPlacement.interBack,
                        unitId = "ca-app-pub-0000000000000000/0000000000",
                        onFinished = { addMoneyActivity.finish() }
                    )
                }
            }

            2 -> {

                // Mode 2, CreateBudgetActivity: only the amount field is checked; text that is
                // just spaces trims to empty and is treated as nothing entered.
                val createBudgetActivity = host as CreateBudgetActivity

                if (createBudgetActivity.binding?.amount?.text.toString()
                        .trim().isNotEmpty()
                ) {
                    BudgetAvailableDialog(
                        { createBudgetActivity.finish() }
                    ).show(
                        createBudgetActivity.supportFragmentManager,
                        "WarningDialog"
                    )
                } else {
                    host.showInterstitialThen(
                        target = "Back",
                        showAd = AppPreferences.isInterBack(),
                        intersAdPool = AdPlacement.interBack,
                        unitId = "ca-app-pub-0000000000000000/0000000000",
                        onFinished = { createBudgetActivity.finish() }
                    )
                }
            }

            6 -> {
                // Modes 6 and 5 share one rule: while adShown is true the press is consumed and
                // the activity stays open.
                val savingCalculatorResultActivity = host as SavingCalculatorResultActivity
                if (!savingCalculatorResultActivity.adShown) {
                    host.showInterstitialThen(
                        target = "Back",
                        showAd = AppPreferences.isInterBack(),
                        intersAdPool = AdPlacement.interBack,
                        unitId = "ca-app-pub-0000000000000000/0000000000",
                        onFinished = { savingCalculatorResultActivity.finish() }
                    )
                }
            }

            5 -> {
                val loanResultActivity = host as LoanResultActivity

                if (!loanResultActivity.adShown) {
                    host.showInterstitialThen(
                        target = "Back",
                        showAd = AppPreferences.isInterBack(),
                        intersAdPool = AdPlacement.interBack,
                        unitId = "ca-app-pub-0000000000000000/0000000000",
                        onFinished = { loanResultActivity.finish() }
                    )
                }
            }

            1 -> {

                // Mode 1 is the default registered by BaseActivity.enableBack and needs no cast,
                // so it works for any subclass that keeps that default.
                if (!host.adShown) {
                    host.showInterstitialThen(
                        target = "Back",
                        showAd = AppPreferences.isInterBack(),
                        intersAdPool = AdPlacement.interBack,
                        unitId = "ca-app-pub-0000000000000000/0000000000",
                        onFinished = { host.finish() }
                    )
                }
            }

            else -> {
                // Every mode not matched above is treated as ChatActivity. When adShown is true
                // the press only hides the keyboard for the input field; otherwise the activity
                // finishes at once, with no interstitial.
                val chatActivity = host as ChatActivity
                if (chatActivity.adShown) {
                    val imm =
                        chatActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        chatActivity.binding!!.inputView.windowToken,
                        0
                    )
                } else {
                    chatActivity.finish()
                }
            }
        }
    }

}
