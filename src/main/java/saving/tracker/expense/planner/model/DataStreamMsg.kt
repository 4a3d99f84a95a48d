/*
 * Carries a list of Choice entries, each wrapping one delta.
 */
package saving.tracker.expense.planner.model

import androidx.annotation.Keep

@Keep
data class DataStreamMsg(
    val choices: List<Choice>
)
