/*
 * Callback for a picked period: it stores the period in the activity's selectedPeriod and shows
 * its label in the time field.
 */
package saving.tracker.expense.planner.ui.activity

class PeriodSelected(private val activity: CreateBudgetActivity) : Function1<TypePeriod, Unit> {
    override fun invoke(period: TypePeriod) {
        activity.selectedPeriod = period
        activity.binding!!.tvTime.text = activity.selectedPeriod.getLabel(activity)

    }
}
