/*
 * Starts the shared splash ad entry with fixed timeByMoli and flag values; it does nothing when
 * adEntry is null.
 */
package app.ads2

import android.content.Context
import app.ads.splash.SplashAdState
import com.fenvano.ads.base.AdController

fun adTimeoutTask(context: Context, listener: AdController?) {
    SplashAdState.adEntry?.start(
        context = context,
        timeByMoli = 25000,
        flag = 2,
        listener = listener
    )
}
