package saving.tracker.expense.planner.service

import app.prefs.AppPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of [FeedbackFormApi]. Its base address is the `form_url` setting, so it can
 * be pointed at another form service.
 */
object FeedbackFormClient {
    const val FORM_URL = "form_url"

    /**
     * Built anew on each call, so a changed form_url takes effect on the next create. Retrofit
     * requires the base address to end in "/".
     */
    fun create(): FeedbackFormApi = Retrofit.Builder()
        .baseUrl(AppPreferences.preferences.getString(FORM_URL, "https://docs.google.com/forms/d/e/")!!)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FeedbackFormApi::class.java)
}
