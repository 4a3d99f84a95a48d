/*
 * Logs, waits SplashAdState.delayMs, then sets safeForOtherInters to true; if the coroutine is
 * cancelled during the delay, the flag stays unchanged.
 */
package app.ads2

import android.util.Log
import app.ads.splash.SplashAdState
import kotlinx.coroutines.delay

suspend fun safeDelayCoroutine() {
    Log.e("@@@XXX", "delay ${SplashAdState.delayMs} ms, safeForOtherInters = ${SplashAdState.safeForOtherInters}")
    delay(SplashAdState.delayMs)
    SplashAdState.safeForOtherInters = true
    Log.e("@@@XXX", "Finish delaysafeForOtherInters = ${SplashAdState.safeForOtherInters}")
}
