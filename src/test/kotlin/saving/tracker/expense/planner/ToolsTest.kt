/*
 * Walks the loan and saving calculators opened from MainActivity's Tool tab. Each test fills the
 * inputs, calculates and reads the result screen, then reopens the saved entry from its history
 * list and expects identical figures. File-level helpers drive Robolectric by hand: openTool and
 * nextStarted hand on the intent a tap started, and start builds that activity. waitFor, settle
 * and idle run the main looper while database work and ad loading finish off it. The @Before step
 * sets USD and empties the database, so each history holds exactly the one entry a test saves.
 */
package saving.tracker.expense.planner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.databinding.AdNativeContainerBinding
import saving.tracker.expense.planner.ui.activity.HistoryLoanActivity
import saving.tracker.expense.planner.ui.activity.HistorySavingActivity
import saving.tracker.expense.planner.ui.activity.LoanCalculatorActivity
import saving.tracker.expense.planner.ui.activity.LoanResultActivity
import saving.tracker.expense.planner.ui.activity.MainActivity
import saving.tracker.expense.planner.ui.activity.SavingCalculatorActivity
import saving.tracker.expense.planner.ui.activity.SavingCalculatorResultActivity
import saving.tracker.expense.planner.utils.InputView

/** Loan and saving calculators from the Tool tab, their results by hand, and their histories. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @Before
    fun currency() {
        AppPreferences.setCurrency("USD")
        StartAppTour.noInterstitialReady()
        // The app's database is one static instance that outlives each test's app: start each test from empty tables.
        thread { MoneyManagerDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.join()
    }

    @Test
    fun personalLoanIsComputedSavedAndReopened() {
        val calc = loanCalculator()
        // The term field's hint is the loan_term string.
        assertEquals(calc.getString(R.string.loan_term), calc.binding!!.inputTerm.editText.hint.toString())
        fill(calc, "10000", "12", "12")
        calc.binding!!.btnLoanCalculator.performClick()
        val result = start<LoanResultActivity>(nextStarted(calc))
        val shown = resultFigures(result)
        // 10,000 at 1 % a month over 12 months: 888.49 a month.
        assertEquals(listOf("Personal loan", "10,000.00", "12.0%", "12 months", "888.49", "661.85", "10,661.85"), shown.take(7))
        // The result screen's inline native ad is drawn, with its headline.
        assertEquals("Test Ad: native", adDrawn(result.binding!!.adNativeMediumContainer))
        // The reopened entry matches all nine figures, including payoff and the last field, which
        // the line above does not check.
        assertEquals(shown, reopenLoan(calc))
        // The next loan starts from the amount saved.
        assertEquals("10000", loanCalculator().binding!!.inputAmount.text)
    }

    @Test
    fun carLoanInYearsIsComputedSavedAndReopened() {
        val calc = loanCalculator()
        chooseLoanType(calc, 1)
        // The term's unit button opens a popup menu. Item 1 picks years, as the "2 years" below
        // shows.
        calc.binding!!.inputTerm.viewActionUnit.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu's click listener is called directly, since a shadow popup is not tapped.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        fill(calc, "20000", "6", "2")
        val shown = loanFigures(calc)
        // 20,000 at 0.5 % a month over 24 months: 886.41 a month.
        assertEquals(listOf("Car loan", "20,000.00", "6.0%", "2 years", "886.41", "1,273.89", "21,273.89"), shown.take(7))
        assertEquals(shown, reopenLoan(calc))
    }

    @Test
    fun businessLoanPaidMonthlyIsComputedSavedAndReopened() {
        val calc = loanCalculator()
        chooseLoanType(calc, 2)
        with(calc.binding!!) {
            inputAmount.setText("100000")
            inputExpectedInterestRate.setText("10")
            // This loan type takes its term through btnLoanTenure rather than inputTerm, read as
            // years.
            btnLoanTenure.setText("5")
        }
        val shown = loanFigures(calc)
        // 100,000 at 10 % a year, 60 monthly payments of 2,124.70.
        assertEquals(listOf("Business loan", "100,000.00", "10.0%", "5 years", "2,124.70", "27,482.27", "127,482.27"), shown.take(7))
        assertEquals(shown, reopenLoan(calc))
    }

    @Test
    fun savingPlanIsComputedSavedAndReopened() {
        // Opens the saving calculator from the Tool tab.
        val calc = start<SavingCalculatorActivity>(openTool(R.id.btnSaving))
        with(calc.binding!!) {
            initialDeposit.setText("1250")
            interestRate.setText("6.5")
            savingPeriod.setText("18")
            btnCalculate.performClick()
        }
        val result = start<SavingCalculatorResultActivity>(nextStarted(calc))
        val shown = savingFigures(result)
        // Simple interest: 1,250 × 6.5 % × 1.5 years = 121.875, rounded half up.
        assertEquals(listOf("$1,250.00", "6.5%", "18 months", "$121.88", "$1,371.88"), shown.take(5))
        assertEquals("Test Ad: native", adDrawn(result.binding!!.adNativeContainer))
        // Lets the saved plan reach the database before the history list is read.
        settle()
        calc.binding!!.btnHistory.performClick()
        val history = start<HistorySavingActivity>(nextStarted(calc))
        // Waits until the list is laid out with exactly one row.
        val row = waitFor { history.binding!!.rvHistory.laidOut().takeIf { it.childCount == 1 }?.getChildAt(0) }
        row.performClick()
        // The plan reopened from history shows the same six figures.
        assertEquals(shown, savingFigures(start(nextStarted(history))))
    }

    @Test
    fun anEmptyRateOrTermStopsTheCalculation() {
        val calc = loanCalculator()
        // The rate is left empty.
        fill(calc, "10000", "", "12")
        calc.binding!!.btnLoanCalculator.performClick()
        // No next activity means the calculation stopped before any result screen was started.
        assertNull(shadowOf(calc).nextStartedActivity)
        assertTrue(calc.binding!!.inputExpectedInterestRate.isError)
        val saving = start<SavingCalculatorActivity>(openTool(R.id.btnSaving))
        with(saving.binding!!) {
            initialDeposit.setText("1000")
            interestRate.setText("5")
            btnCalculate.performClick()
            // The saving period was never filled.
            assertTrue(savingPeriod.isError)
        }
        assertNull(shadowOf(saving).nextStartedActivity)
        saving.binding!!.btnHistory.performClick()
        val history = start<HistorySavingActivity>(nextStarted(saving))
        // Nothing was saved and @Before emptied the tables, so the history shows its empty view.
        waitFor { history.binding!!.viewEmpty.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun aLoneDecimalPointMarksItsFieldInsteadOfFailing() {
        val loan = loanCalculator()
        with(loan.binding!!) {
            // A lone "." in each field is marked as an error on Done; typeDone asserts this.
            for (field in listOf(inputTerm, inputAmount, inputExpectedInterestRate)) typeDone(field, ".")
            btnLoanCalculator.performClick()
            // A term is whole months or years: its keys give no decimal point.
            inputTerm.setText("")
            // Key events pass through the field's input filtering, which setText would bypass. The
            // dot in "12.5" is dropped.
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("12.5".toCharArray()).forEach { inputTerm.editText.dispatchKeyEvent(it) }
            assertEquals("125", inputTerm.text)
        }
        assertNull(shadowOf(loan).nextStartedActivity)
        val saving = start<SavingCalculatorActivity>(openTool(R.id.btnSaving))
        with(saving.binding!!) {
            // The deposit and the period are both a lone ".". With only the rate valid, no result
            // screen may start.
            typeDone(initialDeposit, ".")
            typeDone(savingPeriod, ".")
            interestRate.setText("5")
            btnCalculate.performClick()
        }
        assertNull(shadowOf(saving).nextStartedActivity)
    }

    private fun loanCalculator() = start<LoanCalculatorActivity>(openTool(R.id.btnLoanCalculator))

    /**
     * Fills the fields without calculating, so callers choose when to tap.
     */
    private fun fill(calc: LoanCalculatorActivity, amount: String, rate: String, term: String) = with(calc.binding!!) {
        inputAmount.setText(amount)
        inputExpectedInterestRate.setText(rate)
        inputTerm.setText(term)
    }

    /**
     * position is a row in the loan type dialog: 1 gives Car loan and 2 gives Business loan, as
     * the result titles show.
     */
    private fun chooseLoanType(calc: LoanCalculatorActivity, position: Int) {
        calc.binding!!.btnLoanType.performClick()
        // Lets the dialog show before it is looked up.
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvList)
        // A RecyclerView has no child rows until it is measured and laid out.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(position).performClick()
    }

    /** Calculates, then reads the result screen: title, amount, rate, term, payment, interest, total, payoff. */
    private fun loanFigures(calc: LoanCalculatorActivity): List<String> {
        // Calculates, then builds the result screen from the intent that tap started.
        calc.binding!!.btnLoanCalculator.performClick()
        return resultFigures(start(nextStarted(calc)))
    }

    private fun resultFigures(result: LoanResultActivity): List<String> = with(result.binding!!) {
        // The monthly payment appears last, so an empty text means the figures are not filled yet.
        waitFor { tvMonthlyPay.text.takeIf { it.isNotEmpty() } }
        listOf(tvTitleTypeLoan, tvLoanAmount, tvRate, tvLoanTerm, tvMonthlyPay, tvInterest, tvTotalPayBack, tvPayoff, tvPack)
            .map { it.text.toString() }
    }

    private fun reopenLoan(calc: LoanCalculatorActivity): List<String> {
        // Lets the result screen's save land before the history is opened.
        settle()
        calc.binding!!.btnHistory.performClick()
        val history = start<HistoryLoanActivity>(nextStarted(calc))
        val row = waitFor { history.binding!!.rvLoanHistory.laidOut().takeIf { it.childCount == 1 }?.getChildAt(0) }
        row.performClick()
        return resultFigures(start(nextStarted(history)))
    }

    private fun savingFigures(result: SavingCalculatorResultActivity): List<String> = with(result.binding!!) {
        // Six saving figures; the tests check the first five.
        listOf(tvLoanAmount, tvLoanTenure, tvMonthly, tvInterestEarned, tvTotalSaving, tvDueDate).map { it.text.toString() }
    }
}

/**
 * Runs every task queued on the main looper.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Types into a field and ends editing with the keyboard's Done, then checks the field is marked. */
internal fun typeDone(field: InputView, text: String) {
    field.setText(text)
    // Sends Done as the keyboard would, so the field's editor action handler validates the text.
    field.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
    assertTrue(field.isError)
}

/** Runs the main looper until the block gives a value (Room and the network answer off it). */
internal fun <T : Any> waitFor(block: () -> T?): T {
    // 300 tries with 20 ms sleeps gives about 6 s, plus idle time, before the test fails.
    repeat(300) {
        idle()
        // Returns from waitFor as soon as the block gives a non-null value.
        block()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Lays a list out now, as a frame would. */
internal fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1000, 2000) }

/** Gives the screens' writes off the main thread time to land. */
internal fun settle() = repeat(50) { idle(); Thread.sleep(20) }

/**
 * reified lets the activity class come from the call site. setup() runs create, start and resume.
 */
internal inline fun <reified A : Activity> start(intent: Intent): A =
    Robolectric.buildActivity(A::class.java, intent).setup().get()

/** Starts the app's main screen, opens the Tool tab and taps one of its buttons. */
internal fun openTool(button: Int): Intent {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<View>(R.id.btnTool).performClick()
    // waitFor retries until the Tool tab's button is found after the tap.
    waitFor { main.findViewById<View>(button) }.performClick()
    return nextStarted(main)
}

/** The headline of a screen's inline native ad, once it is drawn in the screen's own container (the shimmer gone). */
internal fun adDrawn(container: AdNativeContainerBinding): String = waitFor {
    // Accepts the headline only once it is shown and the shimmer is hidden, so a loading
    // placeholder never passes.
    container.root.findViewById<TextView>(R.id.ad_headline).takeIf { it.isShown && container.shimmerViewContainer.visibility == View.GONE }?.text?.toString()
}
