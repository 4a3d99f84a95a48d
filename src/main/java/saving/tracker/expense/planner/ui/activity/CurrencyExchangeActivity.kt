/*
 * Sets up a screen that converts an amount from the user's saved currency into another currency
 * through ExchangeRateRequest, optionally showing a native ad above it. onCreate loads both
 * currency fields, requests an initial rate unless the saved currency is already USD, and wires
 * the exchange button. Each rate request is paired with detectTimeout, which keeps one shared job
 * that hides the loading view and destroys the request after 15 seconds. The fromCurrency and
 * toCurrency fields, plus the activity itself, are handed to the callback and listener objects.
 */
package saving.tracker.expense.planner.ui.activity

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ads.AdPlacement
import com.fenvano.ads.base.AdStatus
import com.bumptech.glide.Glide
import dialog.NoInternetDialog
import exchange.ExchangeRateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.nativead.NativeAdHolder
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.databinding.ActivityCurrencyExchangeBinding
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.utils.loadAssetBitmap
import saving.tracker.expense.planner.utils.loan.LoanCurrencyFormatter.formatDouble
import extensions.setOnSingleClickListener

class CurrencyExchangeActivity : BaseActivity<ActivityCurrencyExchangeBinding>() {
    /**
     * The single pending timeout coroutine; detectTimeout cancels it before starting a new one, so
     * only the latest request's timer runs.
     */
    @JvmField var job: Job? = null
    @JvmField var fromCurrency = CurrencyItem()
    @JvmField var toCurrency = CurrencyItem()
    /**
     * Stays null until the ad first reports Ready, then is reused for the rest of the activity.
     */
    var nativeAdHolder: NativeAdHolder? = null
    override fun createBinding(): ActivityCurrencyExchangeBinding =
        ActivityCurrencyExchangeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppPreferences.isNativeCurrencyExchange()) {
            binding!!.adsGroup.visibility = View.VISIBLE
            AdPlacement.nativeCurrencyExchange.loadAds(this)
            lifecycleScope.launch {
                // Create the native ad once it is ready and show it until it has been displayed
                AdPlacement.nativeCurrencyExchange.status.collectLatest { adStatus ->
                    if (adStatus == AdStatus.Ready) {
                        // The empty let block returns Unit, so run executes only while the holder
                        // is still null and a repeated Ready emission does not create a second ad.
                        nativeAdHolder?.let {
                        } ?: run {
                            nativeAdHolder = AdPlacement.nativeCurrencyExchange.getReadyAd(
                                this@CurrencyExchangeActivity, true, null
                            )
                                    as NativeAdHolder
                        }
                    }
                    // Any status other than Shown re-attaches an existing holder to the container;
                    // without a holder nothing happens.
                    if (adStatus != AdStatus.Shown) {
                        nativeAdHolder?.showAd(binding!!.adNativeContainer.adNativeContainer)
                    }
                }
            }
        }

        Glide.with(this).asBitmap().load(R.drawable.bg_header_lang).into(
            ImageTargetCallback(
                this,
                4
            )
        )
        binding!!.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // first throws NoSuchElementException if the saved currency code is not in
        // getCurrencies(), and the next line does the same if USD is missing.
        fromCurrency = CurrencyItem.getCurrencies().first { it.code == AppPreferences.getCurrency() }
        toCurrency = CurrencyItem.getCurrencies().first { it.code == "USD" }
        binding!!.btnCurrencyExchangeFrom.setActionUnit(fromCurrency.code)
        binding!!.btnCurrencyExchangeFrom.setCurrency(fromCurrency)
        binding!!.btnCurrencyExchangeFrom.setIconLeft(this.loadAssetBitmap("flags/${fromCurrency.code}.png"))
        binding?.btnCurrencyExchangeFrom?.setText("1")
        binding!!.btnCurrencyExchangeTo.setActionUnit(toCurrency.code)
        binding!!.btnCurrencyExchangeTo.setIconLeft(this.loadAssetBitmap("flags/${toCurrency.code}.png"))
        // If the saved currency is USD, both sides are USD, so the rate is 1 and no request is
        // made.
        if (fromCurrency.code != "USD") {
            binding?.viewLoading?.visibility = View.VISIBLE
            val exchangeRateRequest = ExchangeRateRequest(this)
            exchangeRateRequest.fetch(
                fromCurrency.code,
                toCurrency.code,
                CurrencyExchangeCallback(this, exchangeRateRequest)
            )
            // Started right after the fetch so the loading view is hidden after 15 seconds even if
            // the callback never fires.
            detectTimeout(exchangeRateRequest)
        } else {
            binding?.btnCurrencyExchangeTo?.setText("1")
        }
        // The From field's listener gets DEFAULT_MODE (0) and the To field's gets 1, so a shared
        // listener type can tell the two fields apart.
        binding!!.btnCurrencyExchangeFrom.setInputViewListener(
            CurrencyExchangeListener(
                this,
                DEFAULT_MODE
            )
        )
        binding!!.btnCurrencyExchangeTo.setInputViewListener(
            CurrencyExchangeListener(
                this,
                1
            )
        )

        binding!!.btnExchange.setOnSingleClickListener {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when no network is active, which counts as offline.
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            val isConnected = networkInfo != null && networkInfo.isConnected
            if (!isConnected) {
                NoInternetDialog().show(supportFragmentManager, "NoInternetDialog")
                return@setOnSingleClickListener
            }
            // With matching codes no request is needed: an input of 250 is copied to the To field
            // through formatDouble with 8 as its last argument.
            if (fromCurrency.code == toCurrency.code && binding!!.btnCurrencyExchangeFrom.isValid()) {
                val fromNumber = binding!!.btnCurrencyExchangeFrom.text.toDouble()
                // Accepted amounts are above 0 and at most 999999999999; 0, -5 or 1e13 clear the
                // input instead.
                if (fromNumber <= 0.0 || fromNumber > 999999999999.0) {
                    binding?.btnCurrencyExchangeFrom?.clearInput()
                    return@setOnSingleClickListener
                }
                binding?.btnCurrencyExchangeTo?.setText(
                    formatDouble(fromNumber, toCurrency.code, 8)
                )
                return@setOnSingleClickListener
            }
            // An invalid From input makes the click do nothing.
            if (binding!!.btnCurrencyExchangeFrom.isValid()) {
                val fromNumber = binding!!.btnCurrencyExchangeFrom.text.toDouble()
                if (fromNumber <= 0.0 || fromNumber > 999999999999.0) {
                    binding?.btnCurrencyExchangeFrom?.clearInput()
                    return@setOnSingleClickListener
                }
                binding?.viewLoading?.visibility = View.VISIBLE

                // A new request is created per click and passed to both its callback and the
                // timer.
                val exchangeRateRequest = ExchangeRateRequest(this)
                exchangeRateRequest.fetch(
                    fromCurrency.code,
                    toCurrency.code,
                    CurrencyRateCallback(
                        this,
                        fromNumber,
                        exchangeRateRequest
                    )
                )
                detectTimeout(exchangeRateRequest)
            }
        }
    }

    // Hides the loading view and releases the request after 15 seconds
    fun detectTimeout(exchangeRate: ExchangeRateRequest) {
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.IO) {
            // The loop runs once: delay is cancellable, so cancelling the job mid-wait ends the
            // coroutine before the Main block runs.
            while (this.isActive) {
                delay(15000)
                break
            }
            withContext(Dispatchers.Main) {
                // Runs after the full wait whether or not the rate has already arrived.
                binding?.viewLoading?.visibility = View.GONE
                exchangeRate.destroy()
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
