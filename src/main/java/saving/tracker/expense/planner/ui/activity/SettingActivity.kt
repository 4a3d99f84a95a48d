/*
 * In onCreate, each button of the settings layout gets a single-click listener that starts its
 * screen. The rate button instead shows RateDialog and passes the rating it reports to onRated,
 * which chooses between feedback and the store page.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import dialog.RateDialog
import extensions.setOnSingleClickListener
import saving.tracker.expense.planner.databinding.ActivitySettingBinding

/**
 * Settings, opened from the main screen: the language and currency screens in their "from" mode,
 * feedback, and the rating prompt (a low rating goes on to feedback, a high one to the store page).
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    override fun createBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.btnBack.setOnSingleClickListener { finish() }
        binding!!.btnLanguage.setOnSingleClickListener {
            startActivity(Intent(this, LanguageActivity::class.java).putExtra("from", true))
        }
        binding!!.btnCurrency.setOnSingleClickListener {
            startActivity(Intent(this, CurrencyUnitActivity::class.java).putExtra("from", true))
        }
        binding!!.btnFeedback.setOnSingleClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        binding!!.btnRate.setOnSingleClickListener {
            val dialog = RateDialog()
            // The dialog's callback hands the rating over as Any?, so it is cast to Int here
            // before onRated compares it.
            dialog.ratingCallback = { rating: Any? -> onRated(rating as Int) }
            dialog.show(supportFragmentManager, "RateDialog")
        }
    }

    private fun onRated(rating: Int) {
        // Any rating below 4, e.g. 3, opens FeedbackActivity and returns; 4 and above fall through
        // to the store page.
        if (rating < 4) {
            startActivity(Intent(this, FeedbackActivity::class.java))
            return
        }
        // The market: scheme targets the Play Store app; when nothing can handle it, startActivity
        // throws ActivityNotFoundException and the same page opens by its web address instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
