/*
 * Shows the list of currencies so the user can pick the app's currency, and places native ad slots
 * around that list. onCreate reads the "from" extra, loads the currency list and the stored choice
 * into the adapter, then picks the layout and ad container from the native size preference. Two
 * coroutines collect native ad status, one per placement, and share the single nativeAd field, so
 * the first placement to be ready supplies the ad. onDestroy releases the first placement and
 * cancels its job.
 */
package saving.tracker.expense.planner.ui.activity

import app.ui.list.BudgetAdapter
import ads.AdPlacement
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvano.ads.base.AdStatus
import saving.tracker.expense.planner.databinding.CurrencyUnitBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ads.nativead.NativeAdHolder
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R
import saving.tracker.expense.planner.model.CurrencyItem

class CurrencyUnitActivity : BaseActivity<CurrencyUnitBinding>() {
    lateinit var adapterCurrency: BudgetAdapter
    private lateinit var dataList: ArrayList<CurrencyItem>
    @JvmField var nativeAd: NativeAdHolder? = null
    /**
     * True only when the launching intent carries "from" set to true; in that case ads are hidden
     * and the back button is shown.
     */
    @JvmField var fromIntent = false
    /**
     * Holds the first placement's collector so that it can be cancelled before a relaunch and in
     * onDestroy.
     */
    @JvmField var adJob: Job? = null
    /**
     * Chosen by the native size preference; it stays null when that value is not "large", "medium"
     * or "small_special", and then the first placement shows nothing.
     */
    private var adContainer: FrameLayout? = null
    /**
     * An empty value means no currency is chosen yet.
     */
    @JvmField var selectedCurrency = ""

    override fun createBinding(): CurrencyUnitBinding {
        return CurrencyUnitBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent, missing extras or a missing key all give false.
        fromIntent = if (intent?.extras?.getBoolean("from", false) ?: false) {
            true
        } else {
            false
        }
        dataList = CurrencyItem.getCurrencies()
        // On first open the stored currency is ignored, so the list starts with nothing selected.
        selectedCurrency = if (AppPreferences.isFirstOpenApp()) "" else AppPreferences.getCurrency()
        adapterCurrency = BudgetAdapter(dataList, selectedCurrency)
        if (selectedCurrency.isNotEmpty()) {
            binding!!.btnApply.setImageResource(R.drawable.ic_done)
        }
        // With no selection the apply button stays invisible, so nothing can be applied yet.
        if (selectedCurrency == "") {
            binding!!.btnApply.visibility = View.INVISIBLE
        }

        // Without the flag, the back button is hidden and the ad layout depends on the size
        // preference.
        if (!fromIntent) {
            binding!!.btnBack.visibility = View.INVISIBLE

            when (AppPreferences.getNativeLanguageSize()) {
                "large" -> {
                    binding!!.largeFlow.visibility = View.VISIBLE
                    binding!!.othersFlow.visibility = View.GONE
                    adContainer = binding!!.adNativeContainer1.adNativeContainer
                }

                "medium" -> {
                    binding!!.largeFlow.visibility = View.GONE
                    binding!!.othersFlow.visibility = View.VISIBLE
                    binding!!.adsGroupMedium.visibility = View.VISIBLE
                    binding!!.adsGroupSmallSpecial.visibility = View.GONE
                    adContainer = binding!!.adNativeMediumContainer.adNativeContainer
                }

                "small_special" -> {
                    binding!!.largeFlow.visibility = View.GONE
                    binding!!.othersFlow.visibility = View.VISIBLE
                    binding!!.adsGroupMedium.visibility = View.GONE
                    binding!!.adsGroupSmallSpecial.visibility = View.VISIBLE
                    adContainer = binding!!.adNativeSmallSpecialContainer.adNativeContainer
                }
            }
            if (AppPreferences.isNativeCurrency()) {
                binding!!.adsGroup1.visibility = View.VISIBLE
                binding!!.adsGroup2.visibility = View.GONE
                // Cancelling first keeps a second launch from leaving two collectors running.
                adJob?.cancel()
                adJob = lifecycleScope.launch {
                    // collectLatest restarts the block for each new status. getReadyAd is called
                    // only while nativeAd is null, so one ad object is kept across later statuses.
                    AdPlacement.nativeCurrency.status.collectLatest { status ->
                        when (status) {
                            AdStatus.Ready -> {
                                if (nativeAd == null) {
                                    nativeAd = AdPlacement.nativeCurrency.getReadyAd(
                                        this@CurrencyUnitActivity, true, null
                                    ) as NativeAdHolder?
                                }
                            }

                            else -> {

                            }
                        }

                        // Every status except Shown shows the held ad again. For example, on Ready
                        // the ad is fetched and then shown, and on any other non-Shown status it
                        // is shown only if one is already held.
                        if (status != AdStatus.Shown) {
                            adContainer?.let { nativeAd?.showAd(it) }
                        }
                    }
                }
            }
        } else {
            // Opened with the flag, the title is left-aligned, back is visible and both ad groups
            // are hidden.
            binding!!.textCurrent.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            binding!!.btnBack.visibility = View.VISIBLE
            binding!!.adsGroup1.visibility = View.GONE
            binding!!.btnApply.setImageResource(R.drawable.ic_done)
            binding!!.adsGroup1.visibility = View.GONE
            binding!!.adsGroup2.visibility = View.GONE
        }

        // One listener class serves both buttons: index 0 here for back, and 1 below for apply.
        binding!!.btnBack.setOnClickListener(CurrencyUnitClickListener(this, 0))

        adapterCurrency.currencyListener = CurrencyUnitSelectListener(this)

        binding!!.rvCurrencyList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        binding!!.rvCurrencyList.layoutManager = layoutManager
        binding!!.rvCurrencyList.adapter = adapterCurrency

        binding!!.btnApply.setOnClickListener(CurrencyUnitClickListener(this, 1))
        // Home placements start loading here, while the list is open, when their preferences
        // enable them.
        if (AppPreferences.isNativeHome()) {
            AdPlacement.nativeHome.loadAds(
                this,
                25000L,
                2
            )
        }
        // The second collector starts 100 ms later on the main looper. Its Job is not stored, so
        // only the lifecycle scope ends it.
        Handler(Looper.getMainLooper()).postDelayed({
            initNativeAds2()
        }, 100)
        if (AppPreferences.isInterHome()) {
            AdPlacement.interHome.loadAds(
                this,
                25000L,
                2
            )
        }
    }

    /**
     * Collects the second placement into adNativeContainer2. It only assigns nativeAd while that
     * field is null, so an ad already taken from the first placement is the one shown here.
     */
    fun initNativeAds2(): Job {
        return lifecycleScope.launch {
            AdPlacement.nativeCurrency2.status.collectLatest { status ->
                // Its group is shown once a currency is picked; until then the first placement keeps the ad.
                if (binding!!.adsGroup2.visibility != View.VISIBLE) return@collectLatest
                when (status) {
                    AdStatus.Ready -> {
                        if (nativeAd == null) {
                            nativeAd = AdPlacement.nativeCurrency2.getReadyAd(
                                this@CurrencyUnitActivity, true, null
                            ) as NativeAdHolder?
                        }
                    }

                    else -> {

                    }
                }

                if (status != AdStatus.Shown) {
                    nativeAd?.showAd(binding!!.adNativeContainer2.adNativeContainer)
                }
            }
        }

    }

    override fun onDestroy() {
        // Cleanup repeats the condition used to start the first collector.
        if (AppPreferences.isNativeCurrency()) {
            AdPlacement.nativeCurrency.release()
            adJob?.cancel()
        }
        dataList.clear()
        super.onDestroy()
    }

}
