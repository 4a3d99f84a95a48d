/*
 * Runs the splash ad status collection only while the owner is at least STARTED, pausing it below
 * that state and cancelling it on destroy.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import com.fenvano.ads.base.AdController

suspend fun lifecycleAdLauncher(
    owner: LifecycleOwner,
    activity: Activity,
    listener: AdController?,
    context: Context
) {
    owner.whenStarted {
        collectAdStatusCoroutine(activity, listener, context)
    }
}
