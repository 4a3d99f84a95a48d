/*
 * Saves a personal loan from LoanCalculatorActivity's form and opens LoanResultActivity with the
 * same values. It reads everything through the activity reference instead of scoping into the
 * binding. It inserts the loan and then its history row inside an IO coroutine, and starts the
 * result screen without waiting for those writes.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager
import saving.tracker.expense.planner.data.local.entities.PersonalLoan

class PersonalLoanSubmit(private val activity: LoanCalculatorActivity) : () -> Unit {
    override fun invoke() {
        // Saved as the personal amount, which onCreate prefers over the loan amount when
        // prefilling the form.
        AppPreferences.setPersonalAmount(activity.binding!!.inputAmount.text)
        PersonalLoan().apply {
            // Amount, rate and term are parsed from text, so empty or non-numeric input throws
            // before the coroutine is launched.
            amount = activity.binding!!.inputAmount.text.toDouble()
            interestRate = activity.binding!!.inputExpectedInterestRate.text.toFloat()
            timeStart = activity.startDate
            termTime =
                if (activity.termUnit == activity.getString(R.string.years)) "years" else "months"
            currency = activity.selectedCurrency.code
            activity.binding!!.inputTerm.text.toInt().let { loanTerm = it }
        }.let {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.moneyManagerRepository.insertPersonalLoan(it)
                // Queried only after insertPersonalLoan returns in the same coroutine. first()
                // supplies the flow's first value as the history row's idSub.
                val loanId = activity.moneyManagerRepository.getLatestPersonalLoanId()
                HistoryMoneyManager().apply {
                    idSub = loanId.first().toInt()
                    amount = activity.binding!!.inputAmount.text.toDouble()
                    interestRate = activity.binding!!.inputExpectedInterestRate.text.toFloat()
                    loanTerm = activity.binding!!.inputTerm.text.toInt()
                    termTime =
                        if (activity.termUnit == activity.getString(R.string.years)) "years" else "months"
                    currency = activity.selectedCurrency.code
                    // 0 tags the history row as a personal loan; the car flow uses 1 and the
                    // business flow uses 2.
                    typeLoan = 0
                }.let {
                    activity.moneyManagerRepository.insertHistoryMoneyManager(it)
                }
            }
        }
        activity.startActivity(
            Intent(activity, LoanResultActivity::class.java).apply {
                putExtra("loanType", "Personal Loan")
                putExtra("timeStart", activity.startDate)
                putExtra("amount", activity.binding!!.inputAmount.text.toDouble())
                putExtra("rate", activity.binding!!.inputExpectedInterestRate.text.toFloat())
                // Sent under term, alongside timeStart, the same keys the car flow uses.
                putExtra("term", activity.binding!!.inputTerm.text.toInt())
                putExtra(
                    "termTime",
                    if (activity.termUnit == activity.getString(R.string.years)) "years" else "months"
                )
                putExtra("currency", activity.selectedCurrency)
            })
    }
}
