package saving.tracker.expense.planner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.splash.SplashAdState
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Starts the app as a launcher does and follows its own navigation: each screen it starts is
 * built on top of the last (a finished one is destroyed), printed with its visible texts and,
 * with -Dstart=true, drawn to target/start/. Ad screens are closed as a user closes them, once
 * their close button shows. Without -Dstart it is the short start test: the splash hands over
 * (through its ads) to the language screen of a first open.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTour {
    /**
     * With -Dstart=true this is the full tour with screenshots; without it, the short start test.
     */
    private val full = System.getProperty("start") == "true"
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val seen = mutableListOf<String>()

    @Test
    fun splashHandsOverToTheNextScreen() {
        online(app)
        // A splash of an earlier test (same process) still holds its jobs in the shared splash state.
        SplashAdState.timeoutJob?.cancel()
        SplashAdState.adJob?.cancel()
        var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // At most 12 screens are followed, so screens that keep starting one another still end the
        // tour.
        while (next != null && seen.size < 12) {
            val name = next.component!!.className
            // A screen named in an intent but absent from the classpath ends the tour instead of
            // failing it.
            val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { null }
            seen += name.substringAfterLast('.')
            if (cls == null) {
                println("[${seen.size}] ${seen.last()}: (not in this build yet)")
                break
            }
            // The screen below is paused and stopped, as when another opens over it. It is
            // destroyed only once it finishes.
            stack.lastOrNull()?.pause()?.stop()
            @Suppress("UNCHECKED_CAST")
            stack += Robolectric.buildActivity(cls as Class<Activity>, next).setup()
            report(stack.last().get())
            // The short test stops at the first screen after the splash that is not an ad.
            if (!full && seen.size > 1 && !isAd(stack.last().get())) break
            next = runUntilNextScreen()
        }
        println("Screens: $seen")
        assertEquals("SplashActivity", seen.first())
        if (!full) assertEquals("LanguageActivity", seen.last())
    }

    /** The screens left open end with the test, and their ad collectors with them. */
    @After
    fun closeScreens() {
        // Only the top screen is still resumed; the ones below were already paused and stopped
        // when covered.
        stack.lastOrNull()?.pause()?.stop()
        stack.forEach { it.destroy() }
    }

    /**
     * Google ad screens and the app's full-screen native ad screen are recognised by class name
     * alone.
     */
    private fun isAd(activity: Activity) = activity.javaClass.name.let { "gms.ads" in it || "native_full" in it }

    /** Lets the app run (clock and background work) until it starts another screen; closes ad screens once they can be. */
    private fun runUntilNextScreen(): Intent? {
        // Up to 1500 steps of 100 ms, which is 150 s of main-looper time. Each step sleeps 3 ms of
        // real time so background threads can post back.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(3)
            // Screens started from any activity are read from the application's shadow, not only
            // those started by the top screen.
            shadowOf(app).nextStartedActivity?.let { return it }
            val top = stack.lastOrNull() ?: return null
            // A finished top screen is torn down and the one below restarted and resumed, as
            // returning to it would.
            if (top.get().isFinishing) {
                top.pause().stop().destroy()
                stack.removeAt(stack.lastIndex)
                stack.lastOrNull()?.restart()?.resume()
            } else if (isAd(top.get())) {
                // Nothing is clicked until the close button is shown and clickable, as it would be
                // for a user.
                closeButton(top.get())?.performClick()
            }
        }
        return null
    }

    private fun closeButton(screen: Activity): View? =
        (screen.findViewById<View>(android.R.id.closeButton) ?: screen.findViewById(R.id.imageClose))
            ?.takeIf { it.isShown && it.isClickable }

    private fun report(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        val root = activity.window.decorView
        walk(root)
        println("[${seen.size}] ${activity.javaClass.simpleName}: $texts")
        if (!full) return
        // Images (the headers) are decoded off the main thread and set once posted back.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // A root not laid out yet has size 0, which createBitmap rejects, so each side is at least
        // 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/start").apply { mkdirs() }
        // Files are numbered by their place in the tour, for example 01-SplashActivity.png.
        File(dir, "%02d-%s.png".format(seen.size, activity.javaClass.simpleName)).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    companion object {
        /** No interstitial of an earlier test is left ready, so leaving or calculating goes on at once. */
        fun noInterstitialReady() = listOf(ads.AdPlacement.interBack, ads.AdPlacement.interHome, ads.AdPlacement.interOthers).forEach { it.release() }

        /** The host is online. */
        fun online(app: android.app.Application) {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            // Gives the active network the internet capability, so the app's connection checks see
            // it online.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        }
    }
}
