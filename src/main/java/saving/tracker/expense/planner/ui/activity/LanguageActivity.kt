/*
 * Shows a selectable list of languages and, on the first-run path, drives native ad placements
 * around that list. In onCreate, the "from" extra sets fromIntent first, and every later branch
 * depends on it. It decides the preselected language, which layout groups are visible, and whether
 * ad containers are chosen, status flows are collected and delayed tasks are posted. The
 * collectors and onResume share nativeAd, so a holder fetched by one is reused by the others until
 * onResume clears it. onDestroy cancels the main collector and releases its placement only when
 * the same preference check that started it still passes.
 */
package saving.tracker.expense.planner.ui.activity

import app.ui.list.LanguageAdapter
import ads.AdPlacement
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvano.ads.base.AdStatus
import language.Languages
import saving.tracker.expense.planner.databinding.LanguageBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ads.nativead.NativeAdHolder
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R

class LanguageActivity : BaseActivity<LanguageBinding>() {
    lateinit var adapterLanguage  : LanguageAdapter
    private lateinit var dataList         : ArrayList<Any>
    /**
     * Shared by both status collectors: whichever sees Ready first while this is null stores its
     * holder, and later Ready states reuse it instead of fetching again.
     */
    var nativeAd         : NativeAdHolder?               = null
    @JvmField var fromIntent = false
    /**
     * Kept so onDestroy can stop the nativeLanguage collector; the one launched by initNativeAds2
     * is not stored here and lives as long as lifecycleScope.
     */
    var adJob: Job? = null
    var isLoaded = false
    var isClickLogged = false
    /**
     * Stays null when fromIntent is true or the size preference matches none of the three cases,
     * and the collector then shows nothing.
     */
    private var nativeAdContainer: FrameLayout? = null

    /**
     * An empty value means no choice yet; it drives both the btnSelect visibility and the branch
     * taken in onResume.
     */
    @JvmField var selectedLanguage : String = ""


    override fun createBinding(): LanguageBinding {
        return LanguageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let {
            loadImage(this, it.background, R.drawable.bg_header_lang)
        }
        val intent = intent
        // Missing extras or a missing key give false, which selects the first-run layout.
        fromIntent = intent?.extras?.getBoolean("from", false) ?: false
        dataList = Languages.getLanguageList()
        // On the first-run path the list starts with nothing selected; for example, fromIntent
        // false gives "", and btnSelect is then made invisible further down.
        selectedLanguage = if (fromIntent) AppPreferences.getLang() else ""
        adapterLanguage = LanguageAdapter(this, dataList, selectedLanguage)

        if (fromIntent) {
            binding!!.largeFlow.visibility = View.GONE
            binding!!.othersFlow.visibility = View.GONE
        } else {
            // For any value other than the three below, the flow groups keep their layout
            // defaults.
            when (AppPreferences.getNativeLanguageSize()) {
                "large" -> {
                    binding!!.largeFlow.visibility = View.VISIBLE
                    binding!!.othersFlow.visibility = View.GONE
                    nativeAdContainer = binding!!.adNativeContainer1.adNativeContainer
                }

                "medium" -> {
                    binding!!.largeFlow.visibility = View.GONE
                    binding!!.othersFlow.visibility = View.VISIBLE
                    binding!!.adsGroupMedium.visibility = View.VISIBLE
                    binding!!.adsGroupSmallSpecial.visibility = View.GONE
                    nativeAdContainer = binding!!.adNativeMediumContainer.adNativeContainer
                }

                "small_special" -> {
                    binding!!.largeFlow.visibility = View.GONE
                    binding!!.othersFlow.visibility = View.VISIBLE
                    binding!!.adsGroupMedium.visibility = View.GONE
                    binding!!.adsGroupSmallSpecial.visibility = View.VISIBLE
                    nativeAdContainer = binding!!.adNativeSmallSpecialContainer.adNativeContainer
                }
            }
        }
        adapterLanguage.listener = LanguageSelector(this@LanguageActivity)
        binding!!.rvLang.adapter = adapterLanguage
        binding!!.rvLang.setHasFixedSize(true)
        binding!!.rvLang.layoutManager = LinearLayoutManager(this)
        binding!!.btnSelect.setOnClickListener(
            LanguageClickListener(
                this@LanguageActivity,
                0
            )
        )

        if (!fromIntent) {
            binding!!.btnBack.visibility = View.INVISIBLE

            if (AppPreferences.isNativeLanguage()) {
                binding!!.adsGroup1.visibility = View.VISIBLE
                binding!!.adsGroup2.visibility = View.GONE
                // download native
                adJob?.cancel()
                adJob = lifecycleScope.launch {
                    // collectLatest abandons the previous state's block when a new status arrives;
                    // every state except Shown pushes the held ad, if any, into the chosen
                    // container again.
                    AdPlacement.nativeLanguage.status.collectLatest { state ->
                        if (state == AdStatus.Ready) {
                            if (nativeAd == null) {
                                nativeAd =
                                    AdPlacement.nativeLanguage.getReadyAd(this@LanguageActivity, true, null) as NativeAdHolder
                            }
                        }

                        if (state != AdStatus.Shown) {
                            nativeAdContainer?.let { nativeAd?.showAd(it) }
                        }
                    }
                }
            }


            if (AppPreferences.isNativeOb1()) {
                AdPlacement.nativeOnboard1.loadAds(this@LanguageActivity, 60000L, 2)
            }
            if (AppPreferences.isNativeOb3()) {
                // The three tasks are posted to the main looper at 100, 300 and 500 ms, so
                // whichever of them are enabled run in index order 0, 1, 2.
                Handler(Looper.getMainLooper()).postDelayed(
                    LanguageDelayedTask(
                        this@LanguageActivity,
                        0
                    ), 100
                )
            }
            if (AppPreferences.isNativeFullOb1()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    LanguageDelayedTask(
                        this@LanguageActivity,
                        1
                    ), 300
                )
            }

            if (AppPreferences.isNativeFullOb2()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    LanguageDelayedTask(
                        this@LanguageActivity,
                        2
                    ), 500
                )
            }

            // An empty selection hides the confirm button until a language is chosen; otherwise it
            // shows the done icon.
            if (selectedLanguage == "") {
                binding!!.btnSelect.visibility = View.INVISIBLE
            } else {
                binding!!.btnSelect.setImageResource(R.drawable.ic_done)
            }
        } else {
            binding!!.textLang.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            binding!!.btnBack.visibility = View.VISIBLE
            binding!!.adsGroup1.visibility = View.GONE
            binding!!.btnSelect.setImageResource(R.drawable.ic_done)
            binding!!.adsGroup1.visibility = View.GONE
            binding!!.adsGroup2.visibility = View.GONE
        }
        binding!!.btnBack.setOnClickListener(
            LanguageClickListener(
                this@LanguageActivity,
                1
            )
        )
    }

    /**
     * Works like the nativeLanguage collector but targets adNativeContainer2. Because nativeAd is
     * shared, it fetches from nativeLanguage2 only if no holder is stored yet; otherwise it shows
     * the existing holder in this container.
     */
    fun initNativeAds2() {
        lifecycleScope.launch {
            AdPlacement.nativeLanguage2.status.collectLatest { state ->
                if (state == AdStatus.Ready) {
                    if (nativeAd == null) {
                        nativeAd =
                            AdPlacement.nativeLanguage2.getReadyAd(this@LanguageActivity, true, null) as NativeAdHolder
                    }
                }

                if (state != AdStatus.Shown) {
                    nativeAd?.showAd(binding!!.adNativeContainer2.adNativeContainer)
                }
            }
        }
    }

    override fun onDestroy() {
        // The preference is read again here, so cleanup matches the setup in onCreate only while
        // the value stays unchanged.
        if (AppPreferences.isNativeLanguage()) {
            AdPlacement.nativeLanguage.release()
            adJob?.cancel()
        }
        dataList.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs only while no language has been saved, which is the first-run state.
        if (AppPreferences.getLang() == "") {
            val preferences = AppPreferences.preferences
            val pair = AppPreferences.alreadyClickLanguageAds
            // The pair holds the preference key and its default, and is cast to the types
            // getBoolean expects.
            if (preferences.getBoolean(pair.first as String, pair.second as Boolean)) {
                // Dropping the holder lets the next Ready state fetch a fresh ad instead of
                // reusing the clicked one.
                nativeAd = null
                // With no selection, a toast asks the user to pick a language; with one, the ad
                // areas are hidden and the guide overlay is shown with its own click handler.
                if (selectedLanguage.isEmpty()) {
                    Toast.makeText(
                        this@LanguageActivity,
                        getString(R.string.select_language_guide),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    binding!!.adsLine.visibility = View.GONE
                    binding!!.adsGroup1.visibility = View.GONE
                    binding!!.adsGroup2.visibility = View.GONE
                    binding!!.viewGuide.visibility = View.VISIBLE
                    binding!!.tvGuide1.visibility = View.VISIBLE
                    binding!!.viewGuide.setOnClickListener(LanguageClickListener(this@LanguageActivity, 2))
                }
                // Clearing the flag makes this branch run once per recorded ad click, not on every
                // resume.
                AppPreferences.setAlreadyClickLanguageAds(false)
            }
        }
    }
}
