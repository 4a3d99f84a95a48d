package app.adcontrol

import app.appopen.AppOpenLifecycleObserver
import com.fenvano.ads.base.AdEntry

/** The app-open pool, as the splash reloads it. */
object AdController {
    val currentAd: AdEntry? get() = AppOpenLifecycleObserver.appOpenPool
}
