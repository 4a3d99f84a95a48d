/*
 * Runs the app's ad flows under Robolectric: the splash, the interstitial, native and app-open
 * pools, the back-press interstitial and the full-screen native pages. Before each test, reset
 * clears the shared splash jobs, the interstitial timer and four placements' pools, and makes
 * StandIn loads succeed after 100 ms. Tests then switch loads to fail or lengthen the delay to
 * steer the outcome. Time only moves through run, which steps the main looper in 50 ms slices with
 * a short real sleep so loads on the IO threads can finish. nextScreen polls the shadow
 * application for the next activity start and keeps its intent in started, so a test can open the
 * ad screen from it.
 */
package saving.tracker.expense.planner

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import ads.AdPlacement
import ads.interstitial.ActivityAdLoader
import ads.interstitial.AdUnitLoader
import ads.interstitial.InterstitialAdPool
import app.ads.nativead.NativeAdPoolParallel
import com.fenvano.ads.base.AdController
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.ads.fullscreen.NativeFullscreenFragment
import app.ads.nativead.NativeAdHolder
import com.fenvano.ads.native_full.NativeFullscreenConfig
import com.fenvano.ads.native_full.NativeFullscreenActivity
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity
import app.ads.fullscreen.NativeAdCache
import app.ads.splash.SplashAdState
import app.appopen.AppOpenLifecycleObserver
import app.prefs.AppPreferences
import com.adjust.sdk.AdjustFactory
import com.fenvano.ads.base.AdStatus
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.StandIn
import com.google.android.gms.ads.nativead.NativeAdView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import saving.tracker.expense.planner.databinding.ActivitySplashBinding
import saving.tracker.expense.planner.databinding.AdNativeContainerBinding
import saving.tracker.expense.planner.ui.activity.BaseActivity
import saving.tracker.expense.planner.ui.activity.CurrencyUnitActivity
import saving.tracker.expense.planner.ui.activity.LanguageActivity
import saving.tracker.expense.planner.ui.activity.MainActivity
import saving.tracker.expense.planner.ui.fragment.ToolFragment
import saving.tracker.expense.planner.ui.activity.SplashActivity
import timer.InterstitialSafeTimer

/** A screen on the shared base, as the app's screens are. */
class PlainScreen : BaseActivity<ActivitySplashBinding>() {
    /**
     * PlainScreen gives BaseActivity a binding and nothing more, so back presses and app-open ads
     * on it show only what the base class does.
     */
    override fun createBinding() = ActivitySplashBinding.inflate(layoutInflater)
}

/**
 * A bare host whose content is one FrameLayout with a generated id; tests use it as a live
 * activity for ad views, fragments and loaders.
 */
class AdHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = View.generateViewId() })
    }
}

/**
 * The looper is simulated, so posted callbacks and timeouts only fire when run idles it.
 */
@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {
    /**
     * The one Robolectric application: the context for every load and the place where activity
     * starts are recorded.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The ad state lives in singletons, so without this step a pool loaded or a job left running
     * by one test would change the next.
     */
    @Before
    fun reset() {
        AdjustFactory.setBaseUrl("http://127.0.0.1:9")
        // Loads succeed and take 100 ms unless a test changes this; loadsSucceedAgain sets the
        // first back after each test as well.
        StandIn.setLoadsFail(false)
        StandIn.loadDelayMs = 100
        // A splash of an earlier test still holds its jobs in the shared splash state.
        SplashAdState.timeoutJob?.cancel()
        SplashAdState.adJob?.cancel()
        SplashAdState.adEntry = null
        // With zero as the last show time, the wait after a full-screen ad has long passed, so no
        // interstitial is held back by it.
        InterstitialSafeTimer.lastShownTime = 0L
        // Clears the one-time block on the app-open ad that the native click test sets.
        AppOpenLifecycleObserver.setDisableOnce(false)
        // Only these four placements start empty; others keep what earlier tests loaded, which is
        // why the first-run test releases nativeCurrency2 itself.
        listOf(AdPlacement.interBack, AdPlacement.nativeLanguage, AdPlacement.splashNativePool, AdPlacement.fullscreenOnboard1).forEach { it.release() }
        StartAppTour.online(app)
        // The currency is chosen on the first run, before the main screen lists an earlier test's rows.
        AppPreferences.setCurrency("USD")
    }

    /**
     * Runs even after a failing test, so failing loads never carry over.
     */
    @After
    fun loadsSucceedAgain() = StandIn.setLoadsFail(false)

    /**
     * Takes ms / 50 steps and stops early once until is true; run(1000), for example, is 20 steps.
     * With the default condition it only advances time and returns false.
     */
    private fun run(ms: Long, until: () -> Boolean = { false }): Boolean {
        repeat((ms / 50).toInt()) {
            // Each step moves the main looper's clock by 50 ms and runs whatever is due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Real time too, for the loads that run on the IO threads.
            Thread.sleep(5)
            if (until()) return true
        }
        return until()
    }

    /** The last screen nextScreen saw start (its intent names the ad a stand-in AdActivity shows). */
    private var started: Intent? = null

    /**
     * Polls for up to ms of looper time for an activity start, stores its intent in started (null
     * if none came) and returns the simple class name, such as LanguageActivity.
     * nextStartedActivity removes the intent it returns, so each start is reported once.
     */
    private fun nextScreen(ms: Long = 30000): String? {
        var next: Intent? = null
        // next is assigned only when an intent came, and that also ends run at once.
        run(ms) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        started = next
        return next?.component?.className?.substringAfterLast('.')
    }

    @Test
    fun failedLoadsLetTheSplashGoStraightOn() {
        // With every load failing the splash has no ad to wait for and moves on within the default
        // 30 s.
        StandIn.setLoadsFail(true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals("LanguageActivity", nextScreen())
    }

    @Test
    fun aSplashAdThatNeverComesIsGivenUpAfterTheLoadTimeout() {
        // A 600 s load delay means no splash ad arrives during the test.
        StandIn.loadDelayMs = 600000
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Two seconds of looper time is not enough for the splash to give up, so nothing has
        // started yet.
        assertEquals(null, nextScreen(2000))
        // The splash's load timeout (23 s) runs on the real clock.
        var next: String? = null
        // 600 rounds of about 55 ms of real time each, roughly 33 s, reach past the timeout; a
        // round is skipped once a screen has started.
        repeat(600) { if (next == null) { Thread.sleep(50); next = nextScreen(50) } }
        assertEquals("LanguageActivity", next)
    }

    @Test
    fun splashAdFlagsOffSkipTheSplashAds() {
        // commit writes both flags at once, before the splash reads them.
        AppPreferences.preferences.edit().putBoolean("splash_inter", false).putBoolean("inter_native_full_splash", false).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals("LanguageActivity", nextScreen())
        // No loaded ad in the splash native pool shows the flags stopped the load itself, not only
        // the show.
        assertEquals(0, AdPlacement.splashNativePool.ads.count { it.ad != null })
    }

    @Test
    fun theParallelPoolGivesRetriesToItsLastUnitOnly() {
        // Every request fails, so each request leaves one entry in failures.
        StandIn.setLoadsFail(true)
        val failures = mutableListOf<String>()
        // Only onAdFailedToLoad is overridden; it records the unit id of each failed request in
        // order.
        val counter = object : AdController() {
            override fun onAdFailedToLoad(adUnitId: String, error: com.google.android.gms.ads.AdError) { failures += adUnitId }
        }
        val pool = NativeAdPoolParallel(arrayOf(NativeAdHolder("u1", false, "first", counter), NativeAdHolder("u2", false, "last", counter)), "pair", true)
        pool.loadAds(app, 20000L, 1, null)
        // Waits up to 60 s of looper time for the whole pool to report Failure before counting.
        assertTrue(run(60000) { pool.getStatus() == AdStatus.Failure })
        // One request for the first unit; the last one makes its request and one retry.
        assertEquals(listOf("u1", "u2", "u2"), failures)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun aScreenThatIsClosingGetsNoAdLoaded() {
        val pool = InterstitialAdPool(arrayOf(AdUnitLoader("u", "screen")), "screen", true, 1, false)
        val unit = pool.loaders[0]
        // finish() leaves the host created but finishing, the case of a screen that is closing.
        val closing = Robolectric.buildActivity(AdHost::class.java).setup().get().apply { finish() }
        val before = StandIn.loadCount
        // runBlocking returns only once the loader has finished, so the count is compared after it
        // has run.
        runBlocking { ActivityAdLoader(pool, closing, unit, true, AdController())() }
        assertEquals(before, StandIn.loadCount)
        val open = Robolectric.buildActivity(AdHost::class.java).setup().get()
        // The open host's load runs in GlobalScope without blocking, since it needs the looper and
        // IO time that run supplies.
        GlobalScope.launch { ActivityAdLoader(pool, open, unit, true, AdController())() }
        assertTrue(run(10000) { unit.isReady() })
    }

    @Test
    fun inlineNativeAdIsBoundAndItsClickIsRemembered() {
        val pool = AdPlacement.nativeLanguage
        // nativeLanguage is one of the pools reset releases, so this is a fresh load.
        pool.loadAds(app)
        assertTrue(run(10000) { pool.getStatus() == AdStatus.Ready })
        val holder = pool.getReadyAd(app, true, null) as NativeAdHolder
        val host = Robolectric.buildActivity(AdHost::class.java).setup().get()
        val ad = AdNativeContainerBinding.inflate(host.layoutInflater)
        host.setContentView(ad.root)
        holder.showAd(ad.adNativeContainer)
        // Binding the ad hides the shimmer placeholder.
        assertEquals(View.GONE, ad.shimmerViewContainer.visibility)
        assertEquals("Test Ad: native", ad.root.findViewById<TextView>(R.id.ad_headline).text)
        // After binding, the pool reports Shown within two seconds.
        assertTrue(run(2000) { pool.getStatus() == AdStatus.Shown })
        // Clicking the call-to-action records the language-ad click in preferences and blocks the
        // app-open ad for one resume, a flag that reset clears again.
        ad.root.findViewById<View>(R.id.ad_call_to_action).performClick()
        assertTrue(AppPreferences.preferences.getBoolean("already_click_language_ads", false))
        assertTrue(AppOpenLifecycleObserver.disableAppOpenResumeOnce)
    }

    @Test
    fun theToolTabDrawsItsNativeAd() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tool fragment only exists after the tap, so it is looked up by type once it appears.
        main.findViewById<View>(R.id.btnTool).performClick()
        val tool = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ToolFragment>().firstOrNull() }
        assertEquals("Test Ad: native", adDrawn(tool.binding!!.adNativeContainer))
    }

    @Test
    fun backShowsTheBackInterstitialThenLeavesAndReportsRevenue() {
        // The back interstitial must be ready before the screen exists for the back press to show
        // it.
        AdPlacement.interBack.loadAds(app)
        assertTrue(run(10000) { AdPlacement.interBack.getStatus() == AdStatus.Ready })
        val screen = Robolectric.buildActivity(PlainScreen::class.java).setup()
        // With a ready ad, the back press starts AdActivity instead of finishing the screen.
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertEquals("AdActivity", nextScreen(5000))
        assertFalse(screen.get().isFinishing)
        // started holds the intent nextScreen saw, so the ad screen is built with the ad it names.
        val ad = Robolectric.buildActivity(AdActivity::class.java, started).setup()
        // Closing the ad and taking its activity through pause, stop and destroy is what lets
        // PlainScreen finish; the log under tag FA then holds the cad_impression event.
        ad.get().findViewById<View>(android.R.id.closeButton).performClick()
        ad.pause().stop().destroy()
        assertTrue(screen.get().isFinishing)
        assertTrue(ShadowLog.getLogsForTag("FA").any { "cad_impression" in it.msg })
    }

    @Test
    fun backWithoutAReadyAdOrWithTheFlagOffLeavesAtOnce() {
        // With loads failing no back interstitial can be ready, so the first back press finishes
        // at once.
        StandIn.setLoadsFail(true)
        val screen = Robolectric.buildActivity(PlainScreen::class.java).setup()
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.get().isFinishing)
        // With the inter_back flag off the second screen also leaves at once, and no ad screen
        // starts within a second.
        AppPreferences.preferences.edit().putBoolean("inter_back", false).commit()
        val other = Robolectric.buildActivity(PlainScreen::class.java).setup()
        other.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(other.get().isFinishing)
        assertNotEquals("AdActivity", nextScreen(1000))
    }

    @Test
    fun appOpenAdShowsOnReturnToTheAppButNotOverTheSplash() {
        // Setting up InitializationProvider runs the androidx.startup initializers before the
        // app-open pool is used.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val pool = AppOpenLifecycleObserver.appOpenPool
        pool.loadAds(app, 30000L, 2, null)
        assertTrue(run(10000) { pool.getStatus() == AdStatus.Ready })
        // Later loads fail, so the ad already Ready is the only one that can be shown.
        StandIn.setLoadsFail(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // A second with the splash in front leaves the ad Ready: it is not shown over the splash.
        run(1000)
        assertEquals(AdStatus.Ready, pool.getStatus())
        // Stopping the splash and letting 1.5 s pass sets up a return to the app.
        splash.pause().stop()
        run(1500)
        // Drops the starts recorded so far, such as the splash's next screen, so only a start
        // caused by the return is seen.
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(PlainScreen::class.java).setup()
        assertEquals("AdActivity", nextScreen(3000))
    }

    @Test
    fun fullScreenNativePageLoadsShowsAndRevealsItsCloseButton() {
        val host = Robolectric.buildActivity(AdHost::class.java).setup().get()
        val page = NativeFullscreenFragment().apply {
            // No loading wait, and the close button appears after about a second, which run(2000)
            // covers.
            setAdPool(AdPlacement.fullscreenOnboard1, NativeFullscreenConfig(loadingDialogTimeout = 0, timeToShowCloseBtn = 1000))
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Waits for both the page holding an ad and the pool reporting it Shown.
        assertTrue(run(10000) { page.nativeAd != null && AdPlacement.fullscreenOnboard1.getStatus() == AdStatus.Shown })
        assertEquals("Test Ad: native", page.requireView().findViewById<TextView>(R.id.ad_headline).text)
        assertTrue(run(2000) { page.closeButton!!.isShown && page.closeButton!!.isClickable })
        page.closeButton!!.performClick()
        // Closing the page drops its ad.
        assertEquals(null, page.nativeAd)
    }

    @Test
    fun aFullScreenNativeAdClosesOnceHoweverOftenItResumesOrIsClosed() {
        val host = Robolectric.buildActivity(AdHost::class.java).setup()
        var closes = 0
        // Counts each onAdDismissed, so a second close of the same ad would show up as an extra
        // count.
        val counter = object : AdController() { override fun onAdDismissed(adUnitId: String) { closes++ } }
        val page = NativeFullscreenFragment().apply {
            setAdPool(AdPlacement.fullscreenOnboard1, NativeFullscreenConfig(loadingDialogTimeout = 0, autoSkipAfter = 1000))
            adCallback = counter
        }
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // A pause and resume before the 1 s auto-skip must not add a close of its own.
        host.pause().resume()
        run(2000)
        // The auto-skip has fired within 2 s and closed the ad exactly once.
        assertEquals(1, closes)
        // Closed by hand before the auto-skip is due: that close is the only one.
        host.pause().resume()
        page.closeButton!!.performClick()
        run(2000)
        // The close by hand counts once; the auto-skip due later adds nothing.
        assertEquals(2, closes)
        // The full-screen screens close by hand before their auto-skip too.
        NativeAdCache.configs["by hand"] = NativeFullscreenConfig(loadingDialogTimeout = 0, autoSkipAfter = 5000)
        NativeAdCache.controllers["by hand"] = counter
        for (screen in listOf(NativeFullscreen2Activity::class.java, NativeFullscreenMultipleActivity::class.java)) {
            val shown = Robolectric.buildActivity(screen, Intent(app, screen).putExtra("POOL_NAME", "by hand")).setup().get()
            shown.findViewById<View>(R.id.imageClose).performClick()
            run(6000)
        }
        // Four closes in all: two from the fragment and one from each screen.
        assertEquals(4, closes)
    }

    @Test
    fun aFullScreenNativeScreenStartedWithoutALayoutIdUsesItsOwn() {
        // The intent carries only SHOULD_SHOW_LOADING and no layout id, so the screen uses its own
        // layout, where imageClose exists.
        val intent = Intent(app, NativeFullscreenActivity::class.java).putExtra("SHOULD_SHOW_LOADING", true)
        val screen = Robolectric.buildActivity(NativeFullscreenActivity::class.java, intent).setup().get()
        assertTrue(screen.imageClose != null)
    }

    @Test
    fun anAdThatARetryLoadsNearTheTimeoutIsKept() {
        val inter = InterstitialAdPool(arrayOf(AdUnitLoader("u", "retry")), "retry", true, 1, false)
        // The same case runs on a fresh interstitial pool and on the shared app-open pool.
        for (pool in listOf(inter, AppOpenLifecycleObserver.appOpenPool)) {
            // The first request fails and the retry made at once loads; the backoff that follows (2 s) outlasts the timeout.
            StandIn.setLoadsFail(true)
            val before = StandIn.loadCount
            pool.loadAds(app, 1500L, 2, null)
            // Waits until the first request has gone out while loads still fail.
            assertTrue(run(1000) { StandIn.loadCount > before })
            // From here the retry's request succeeds.
            StandIn.setLoadsFail(false)
            // Once the pool stops Loading it must be Ready: the retry's ad is kept even though the
            // timeout ran out during the backoff.
            assertTrue(run(5000) { pool.getStatus() != AdStatus.Loading })
            assertEquals(AdStatus.Ready, pool.getStatus())
            // Released so the shared app-open pool does not carry this ad into later tests.
            pool.release()
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun theFirstRunAdsShowOnlyInAContainerThatIsShown() {
        // An ad the first currency placement holds (loaded here, as a screen an earlier test left open may take the pool's).
        val held = NativeAdHolder("u", false, "first run", AdController())
        // Loaded on the main dispatcher; run drives the load until the holder is ready.
        GlobalScope.launch(Dispatchers.Main) { held.loadAd(app, 10000L, 0, AdController()) }
        assertTrue(run(10000) { held.isReady() })
        // Emptying nativeCurrency2 leaves the held ad as the only one the currency screen has.
        AdPlacement.nativeCurrency2.release()
        val opened = mutableListOf<ActivityController<*>>(Robolectric.buildActivity(CurrencyUnitActivity::class.java).setup())
        val currency = opened[0].get() as CurrencyUnitActivity
        // The ad is set before initNativeAds2 so the placement has one to offer.
        currency.nativeAd = held
        currency.initNativeAds2()
        run(1000)
        // The second placement's group stays hidden until a currency is picked, and gets no ad meanwhile.
        assertEquals(null, currency.binding!!.adNativeContainer2.root.findViewById<NativeAdView>(R.id.native_ad_view).nativeAd)
        // A size the screens have no layout for leaves the held ad unshown when their pools' status changes.
        AppPreferences.preferences.edit().putString("native_language_size", "small").commit()
        val crashes = mutableListOf<Throwable>()
        // Records any uncaught exception on this thread while the screens react to the pools; the
        // test requires the list to stay empty.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            opened += Robolectric.buildActivity(LanguageActivity::class.java).setup()
            opened += Robolectric.buildActivity(CurrencyUnitActivity::class.java).setup()
            (opened[1].get() as LanguageActivity).nativeAd = held
            (opened[2].get() as CurrencyUnitActivity).nativeAd = held
            // Loading both pools changes their status while the small size is set, which the open
            // screens react to.
            listOf(AdPlacement.nativeLanguage, AdPlacement.nativeCurrency).forEach { it.loadAds(app) }
            run(1000)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
            AppPreferences.preferences.edit().remove("native_language_size").commit()
            opened.forEach { it.pause().stop().destroy() }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
