package saving.tracker.expense.planner.service

class GoogleFormRepository {
    /**
     * Failures are printed and swallowed, so callers never see an exception.
     */
    suspend fun report(question: String, answer: String) {
        try {
            retrofit2.b_2.s().submit(question, answer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
