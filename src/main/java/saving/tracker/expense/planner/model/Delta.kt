package saving.tracker.expense.planner.model

import androidx.annotation.Keep

/**
 * The text piece one streamed choice adds; absent on events that carry none.
 */
@Keep
data class Delta(
    val content: String?
)
