package saving.tracker.expense.planner.service

class GoogleFormRepository {
    /**
     * Failures are printed and swallowed, so callers never see an exception.
     */
    suspend fun report(question: String, answer: String) {
        try {
            FeedbackFormClient.create().submitForm(question, answer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
