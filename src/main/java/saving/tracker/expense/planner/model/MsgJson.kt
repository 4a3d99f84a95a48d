/*
 * Pairs a role string with its content text for one message.
 */
package saving.tracker.expense.planner.model

import androidx.annotation.Keep

@Keep
data class MsgJson(
    val role: String,
    val content: String
)
