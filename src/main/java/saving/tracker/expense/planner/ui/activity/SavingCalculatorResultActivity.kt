/*
 * Shows the result of a simple-interest savings calculation. The data comes either from a saved
 * HistorySaving record or from raw values in the launching intent. onCreate may load a native ad
 * and watch its status, sets a header background bitmap with Glide and picks a currency. It then
 * fills the deposit, rate, due date, interest and total views. An empty "termTime" extra selects
 * the history path. System back and the home button both go through returnToMain, while the top
 * back button only finishes.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import ads.AdPlacement
import app.ads.nativead.NativeAdHolder
import app.prefs.AppPreferences
import com.fenvano.ads.base.AdStatus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.entities.HistorySaving
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.utils.MoneyFormatter
import saving.tracker.expense.planner.databinding.SavingCalculatorResultBinding

class SavingCalculatorResultActivity : BaseActivity<SavingCalculatorResultBinding>() {

    private var initialDeposit: Double = 0.0
    private var interestRate: Float = 0f
    /**
     * Holds months once onCreate has converted a year count by multiplying it by 12.
     */
    private var period: Int = 0
    private var nativeAd: NativeAdHolder? = null

    var termTime = ""
    var currency: CurrencyItem = CurrencyItem()
    var timeStart = ""
    var history = HistorySaving()

    /**
     * Sends the system back gesture to returnToMain instead of the default finish.
     */
    override fun enableBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                returnToMain()
            }
        })
    }

    override fun createBinding() =
        SavingCalculatorResultBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad section runs only when this preference is on, and the ad group is made visible
        // before any ad has loaded.
        if (AppPreferences.isNativeSaving()) {
            val binding = binding!!
            binding.adsGroup.visibility = View.VISIBLE
            AdPlacement.nativeSaving.loadAds(this)

            this.lifecycleScope.launch {
                // collectLatest cancels handling of the previous status when a new one arrives. On
                // Ready the holder is fetched only if none is stored yet, so later Ready emissions
                // reuse the same ad.
                AdPlacement.nativeSaving.status.collectLatest { uiState ->
                    if (uiState == AdStatus.Ready) {
                        nativeAd ?: run {
                            nativeAd =
                                AdPlacement.nativeSaving.getReadyAd(this@SavingCalculatorResultActivity, true, null) as NativeAdHolder
                        }
                    }
                    // Before the first Ready, nativeAd is null and nothing is shown. After that,
                    // every status other than Shown shows the stored ad in the container again.
                    if (uiState != AdStatus.Shown) {
                        nativeAd?.showAd((binding).adNativeContainer.adNativeContainer)
                    }
                }

            }
        }

        val moneyDao = MoneyManagerDatabase.getDatabase(this).moneyDao
        // Default currency comes from the preference. If no code matches, an empty CurrencyItem is
        // used. Both branches below replace it.
        currency =
            CurrencyItem.getCurrencies().firstOrNull { it.code == AppPreferences.getCurrency() } ?: CurrencyItem()

        val requestBuilder = Glide.with(this)
            .asBitmap()
            .load(R.drawable.bg_header_lang)
        // The loaded bitmap becomes the background of bgTitle. onLoadCleared does nothing, so the
        // drawable stays set.
        requestBuilder.into(object : CustomTarget<Bitmap?>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap?>?
            ) {
                binding!!.bgTitle.background = BitmapDrawable(
                    applicationContext.resources,
                    resource
                )
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        binding!!.btnBack.setOnClickListener { finish() }
        val extras = intent.extras
        // With no extras, no result view is filled. Only the buttons are wired.
        extras?.let {
            termTime = intent.extras!!.getString("termTime", "")
            // An empty termTime marks a launch from history, where the values are read from the
            // serialized HistorySaving.
            if (termTime.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The cast needs the "history" extra to be present. A null result cannot be
                    // cast to the non-null type and throws.
                    history = intent.getSerializableExtra("history", HistorySaving::class.java) as HistorySaving
                } else {
                    history = intent.getSerializableExtra("history") as HistorySaving
                }
                initialDeposit = history.initial_deposit.toDouble()
                interestRate = history.interestRate
                period = history.period
                termTime = history.termTime
                // This path compares with the literal "months". Anything else counts as years, so
                // 3 years becomes 36 months.
                period = if (termTime == "months") {
                    history.period
                } else {
                    history.period * 12
                }

                // The singular or plural label uses the stored count, not the converted months, so
                // "1 year" is labelled singular even though period is 12.
                if (history.period == 1) {
                    if (termTime == "months") {
                        binding!!.tvMonthly.text =
                            "${history.period} ${resources.getString(R.string.month1)}"
                    } else {
                        binding!!.tvMonthly.text =
                            "${history.period} ${resources.getString(R.string.year1)}"
                    }
                } else {
                    if (termTime == "months") {
                        binding!!.tvMonthly.text =
                            "${history.period} ${resources.getString(R.string.months)}"
                    } else {
                        binding!!.tvMonthly.text =
                            "${history.period} ${resources.getString(R.string.years)}"
                    }

                }

                timeStart = history!!.timeStart
                // first() throws unless some currency code equals the one saved in the record.
                currency = CurrencyItem.getCurrencies().filter { it.code == history.currency }.first()
                // timeStart must be in dd/MM/yyyy form. The due date is the start plus period
                // months, so 18 months after a January start lands in July of the next year.
                val startDate = SimpleDateFormat("dd/MM/yyyy").parse(timeStart)
                val dueDate = Calendar.getInstance()
                dueDate.time = startDate
                dueDate.add(Calendar.MONTH, period)
                // Simple interest on the deposit over period/12 years. For 1000 at 5% for 24
                // months: 1000 × (2 × 0.05 + 1) − 1000 = 100, and the total shown is 1100.
                val interest =
                    (initialDeposit * ((period.toDouble() / 12) * (interestRate.toDouble() / 100) + 1)) - initialDeposit

                binding!!.tvLoanAmount.text =
                    MoneyFormatter.formatDouble(initialDeposit, currency.code)
                // A Float prints with a decimal, so a rate of 5 shows as "5.0%".
                binding!!.tvLoanTenure.text =
                    (interestRate.toString() + "%")
                // The due date uses the device locale's medium date style.
                binding!!.tvDueDate.text =
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(dueDate.time)
                binding!!.tvInterestEarned.text =
                    MoneyFormatter.formatDouble(interest, currency.code)
                binding!!.tvTotalSaving.text =
                    MoneyFormatter.formatDouble(interest + initialDeposit, currency.code)
            } else {
                initialDeposit = extras.getDouble("initial_deposit")
                interestRate = extras.getFloat("interest_rate")
                period = extras.getInt("saving_period")
                termTime = extras.getString("termTime", "")
                // Here termTime is matched against the localized months string. Any other text is
                // treated as years and multiplied by 12.
                period = if (termTime == resources.getString(R.string.months)) {
                    extras.getInt("saving_period")
                } else {
                    extras.getInt("saving_period") * 12
                }
                if (extras.getInt("saving_period") == 1) {
                    if (termTime == resources.getString(R.string.months)) {
                        binding!!.tvMonthly.text =
                            "${intent.extras!!.getInt("saving_period")} ${resources.getString(R.string.month1)}"
                    } else {
                        binding!!.tvMonthly.text =
                            "${intent.extras!!.getInt("saving_period")} ${resources.getString(R.string.year1)}"
                    }
                } else {
                    // The plural label reuses termTime as received, after the raw period count.
                    binding!!.tvMonthly.text =
                        "${intent.extras!!.getInt("saving_period")} $termTime"
                }

                timeStart = extras.getString("timeStart", "")
                // On API 33 and above, a missing currency keeps the preference currency. Below
                // that, the cast requires the extra to be present.
                currency = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (extras.getSerializable("currency", CurrencyItem::class.java)
                        ?: currency)
                } else {
                    extras.getSerializable("currency") as CurrencyItem
                }
                val startDate = SimpleDateFormat("dd/MM/yyyy").parse(timeStart)
                val dueDate = Calendar.getInstance()
                dueDate.time = startDate
                dueDate.add(Calendar.MONTH, period)
                // Same formula and same order of steps as in the history path, applied to the
                // intent values.
                val interest =
                    (initialDeposit * ((period.toDouble() / 12) * (interestRate.toDouble() / 100) + 1)) - initialDeposit

                binding!!.tvLoanAmount.text =
                    MoneyFormatter.formatDouble(initialDeposit, currency.code)
                binding!!.tvLoanTenure.text =
                    (interestRate.toString() + "%")
                binding!!.tvDueDate.text =
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(dueDate.time)
                binding!!.tvInterestEarned.text =
                    MoneyFormatter.formatDouble(interest, currency.code)
                binding!!.tvTotalSaving.text =
                    MoneyFormatter.formatDouble(interest + initialDeposit, currency.code)
            }
        }

        binding!!.btnHome.setOnClickListener { returnToMain() }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the task,
     * and finish then closes this screen as well.
     */
    private fun returnToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

}
