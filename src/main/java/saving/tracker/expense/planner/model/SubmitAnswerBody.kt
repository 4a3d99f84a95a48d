/*
 * Request body of role/content messages plus a token string with a default.
 */
package saving.tracker.expense.planner.model

import androidx.annotation.Keep

@Keep
data class SubmitAnswerBody(
    val msg: List<MsgJson>,
    val token: String = "YOUR_API_TOKEN"
)
