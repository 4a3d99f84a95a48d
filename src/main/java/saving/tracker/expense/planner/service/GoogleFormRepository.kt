/*
 * Submits a device id and issue text via the feedback form client; failures are only printed,
 * never rethrown.
 */
package saving.tracker.expense.planner.service

class GoogleFormRepository {
    suspend fun report(deviceId: String, issue: String) {
        try {
            FeedbackFormClient.create().submitForm(deviceId, issue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
