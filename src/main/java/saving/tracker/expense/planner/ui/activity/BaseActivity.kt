/*
 * Provides the common base for view-binding screens: onCreate inflates the binding through
 * createBinding, sets it as content, registers back handling and then sets up the system bars.
 * ChatActivity gets a separate branch that keeps content inside the system bars and uses its own
 * insets listener. attachBaseContext applies the saved app language before any resources load, and
 * onDestroy drops the binding. It also offers helpers for an optional interstitial before an
 * action, for moving to another activity, and for loading images through Glide.
 */
package saving.tracker.expense.planner.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBinding
import ads.interstitial.InterstitialAdPool
import helper.LocaleContextWrapper
import app.dispatch2.ActionDispatcher
import insets.ChatInsetsListener
import app.prefs.AppPreferences
import androidx.core.view.WindowInsetsControllerCompat
import java.util.Locale

/**
 * T is the generated binding type; subclasses supply it through createBinding.
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Non-null only between onCreate and onDestroy; callers here dereference it with !!, so using
     * it outside that window throws.
     */
    @JvmField
    var binding: T? = null
    /**
     * Read by BackPressCallback and ChatActivity to decide whether a back press closes the screen;
     * it is not changed in this class.
     */
    var adShown = false

    /**
     * A null or empty saved language leaves the system locale untouched. Otherwise a Locale is
     * built from the code and installed as the default locale list. On API 25 and above a new
     * configuration context is created, while lower APIs update the existing resources in place.
     * Either way the result is wrapped in LocaleContextWrapper.
     */
    final override fun attachBaseContext(newBase: Context) {
        if (AppPreferences.getLang().equals("")) {
            super.attachBaseContext(newBase)
            return
        }
        val lang = AppPreferences.getLang()
        if (lang == null) {
            super.attachBaseContext(newBase)
            return
        }
        val newLocale = Locale(lang)
        var context: Context = newBase
        val resources = context.resources
        val configuration = resources.configuration
        val availableLocales = LocaleList(newLocale)
        // Sets the default for the whole process, not only this activity.
        LocaleList.setDefault(availableLocales)
        configuration.setLocales(availableLocales)
        if (Build.VERSION.SDK_INT >= 25) {
            context = context.createConfigurationContext(configuration)
        } else {
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    /**
     * Runs on every touch event, including touches on the focused field itself, and hides the
     * keyboard before the event is passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (currentFocus != null) {
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Must be registered during construction, because registerForActivityResult cannot be called
     * once the activity has started; results go to ResultCallback with mode 0.
     */
    private val langLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ResultCallback(this, 0)::onActivityResult)


    /**
     * Subclasses override this to register BackPressCallback with their own mode; it is called
     * once from onCreate after setContentView.
     */
    open fun enableBack() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
    }

    /**
     * Draws content edge to edge and hides the system bars, which reappear briefly on swipe. Below
     * API 30 the legacy visibility flags do this; from API 30 on, WindowInsetsControllerCompat
     * does. Needs binding to be set already.
     */
    fun setupStatusBar() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT < 30) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            val controller = WindowInsetsControllerCompat(
                window,
                window.decorView
            )
            controller.setAppearanceLightStatusBars(false)
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
        val root = binding!!.root
        ViewCompat.setOnApplyWindowInsetsListener(root, ActionDispatcher(29))
    }

    /**
     * When showAd is false onFinished runs synchronously. Otherwise the pool shows the ad and
     * receives onFinished wrapped in SplashAdCallback, so the action waits for the ad flow.
     */
    fun showInterstitialThen(
        target: String,
        showAd: Boolean,
        intersAdPool: InterstitialAdPool,
        unitId: String,
        onFinished: Function0<Unit>
    ) {
        if (showAd) {
            intersAdPool.show(this, true, true, SplashAdCallback(onFinished, 2))
        } else {
            onFinished.invoke()
        }
    }


    fun startNewActivityAndFinish(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
        finish()
    }

    /**
     * Clears the task and finishes every activity with this affinity, so the target is left as the
     * only screen.
     */
    fun startNewActivityAndFinishAll(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finishAffinity()
    }

    fun loadImage(view: ImageView, imageRes: Int) = loadImage(this, view, imageRes)

    companion object {
        @JvmStatic
        fun loadImage(activity: Activity, view: ImageView, imageRes: Int) {
            val context = activity.applicationContext
            val request = Glide.with(context)
                .asBitmap()
                .load(imageRes)
            request.into(view)
        }

        const val NONE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and setupStatusBar, which both dereference
        // it.
        binding = createBinding()
        setContentView(binding!!.root)
        enableBack()

        if (this !is ChatActivity) {
            try {
                val window = window
                if (window != null) {
                    // Any failure while setting these flags is silently ignored; setupStatusBar
                    // below then applies its own bar settings afterwards.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = android.graphics.Color.TRANSPARENT
                }
            } catch (_: Throwable) {
            }
            setupStatusBar()
        } else {
            try {
                val window = window
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = Color.parseColor("#1C4341")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val pos = getWindow()
            // Unlike other screens, chat content is kept inside the system bars, so the layout is
            // not drawn under them.
            WindowCompat.setDecorFitsSystemWindows(pos, true)
            if (Build.VERSION.SDK_INT < 30) {
                pos.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                pos.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                pos.statusBarColor = Color.TRANSPARENT
            } else {
                val controller = WindowInsetsControllerCompat(
                    pos,
                    pos.decorView
                )
                controller.setAppearanceLightStatusBars(false)
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                controller.hide(WindowInsetsCompat.Type.systemBars())
            }

            ChatInsetsListener().also { generator ->
                ViewCompat.setOnApplyWindowInsetsListener(
                    binding!!.root, generator
                )
            }
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so that views are not held after the activity is gone.
        binding = null
        super.onDestroy()
    }

    /**
     * Called exactly once, from onCreate, and must return a non-null binding.
     */
    abstract fun createBinding(): T
}
