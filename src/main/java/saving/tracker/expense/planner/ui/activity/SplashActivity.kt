package saving.tracker.expense.planner.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPreferences
import com.fenvano.ads.MobileAdsInitializer
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.databinding.ActivitySplashBinding

/**
 * The launcher: asks for consent (SplashConsentListener, SplashConsentFormListener), starts the
 * ads SDK (AdsInitListener runs SplashRunnable), shows the splash ad (SplashAdCallback), then
 * continues: to the language screen on the first open, else to the main screen.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * Read by the timeout in onCreate. Once it is true, the timeout does nothing.
     */
    @JvmField var proceeded = false
    @JvmField var job: Job? = null
    lateinit var consentInformation: ConsentInformation
    private var adsStarted = false
    private var continued = false

    override fun createBinding() = ActivitySplashBinding.inflate(layoutInflater)

    /** Back waits on the splash: it leads on by itself. */
    override fun enableBack() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes on by itself if the consent step never answers.
        job = lifecycleScope.launch {
            // Waits 15 000 ms (15 s), then moves on unless proceeded is set. The job is kept so it
            // can be cancelled.
            delay(CONSENT_TIMEOUT_MS)
            if (!proceeded) continueToNextScreen()
        }
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        val listener = SplashConsentListener(this)
        // The same listener takes both the success and the failure callback.
        consentInformation.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(), listener, listener)
    }

    fun initAdSdks() {
        // Later calls return at once, so the SDK is initialized at most once per activity.
        if (adsStarted) return
        adsStarted = true
        // Gets the application context rather than this activity, which finishes soon after.
        MobileAdsInitializer(applicationContext, AdsInitListener(this)).initialize()
    }

    /**
     * Runs on the IO dispatcher.
     */
    suspend fun hasInternetConnection(): Boolean = withContext(Dispatchers.IO) {
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetwork gives null capabilities. The deprecated NetworkInfo check then
        // decides, and no network at all gives false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        @Suppress("DEPRECATION")
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: (manager.activeNetworkInfo?.isConnected == true)
    }

    /** Hands over once: LanguageActivity on the first open, MainActivity afterwards. */
    fun continueToNextScreen() {
        // continued makes this run once, even when the timeout and the ad path both reach it.
        // isDestroyed stops a start after the activity is gone.
        if (continued || isDestroyed) return
        continued = true
        val next = if (AppPreferences.isFirstOpenApp()) "LanguageActivity" else "MainActivity"
        // The target is named by string, so renaming or moving LanguageActivity or MainActivity
        // breaks this without a compile error.
        startActivity(Intent().setClassName(this, "saving.tracker.expense.planner.ui.activity.$next"))
        finish()
    }

    companion object {
        const val CONSENT_TIMEOUT_MS = 15000L
    }
}
