/*
 * Holds only the LoanCalculatorActivity reference given at construction.
 */
package saving.tracker.expense.planner.ui.activity;

public final class LoanCalculatorRef
{
    public final LoanCalculatorActivity activity;

    public LoanCalculatorRef(LoanCalculatorActivity loancalculatoractivity)
    {
        activity = loancalculatoractivity;
    }
}
