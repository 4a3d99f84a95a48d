/*
 * Holds one Delta, kept by name so JSON mapping still works.
 */
package saving.tracker.expense.planner.model

import androidx.annotation.Keep

@Keep
data class Choice(
    val delta: Delta
)
