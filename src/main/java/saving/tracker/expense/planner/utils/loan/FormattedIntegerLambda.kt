/*
 * Identity function from String to String that returns its argument unchanged.
 */
package saving.tracker.expense.planner.utils.loan

internal object FormattedIntegerLambda : (String) -> String {
    override fun invoke(value:String): String {
        return value
    }
}
