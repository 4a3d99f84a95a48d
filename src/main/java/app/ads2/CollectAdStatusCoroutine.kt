package app.ads2

import android.app.Activity
import android.content.Context
import app.ads.splash.SplashAdState
import com.fenvano.ads.base.AdController
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until the status flow ends or the caller is cancelled. Returns at once when there is no
 * ad manager.
 */
suspend fun collectAdStatusCoroutine(
    activity: Activity,
    listener: AdController?,
    context: Context
) {
    // A newer status cancels a show that is still waiting for its delay
    SplashAdState.adEntry?.status?.collectLatest { adStatus ->
        showAdWhenReady(adStatus, activity, listener, context)
    }
}
