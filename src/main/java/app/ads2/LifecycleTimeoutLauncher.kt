/*
 * Starts the splash ad load timeout only once the owner is STARTED, holding its later steps while
 * the owner is stopped.
 */
package app.ads2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import com.fenvano.ads.base.AdController

suspend fun lifecycleTimeoutLauncher(
    lifecycleOwner: LifecycleOwner,
    listener: AdController?
) {
    lifecycleOwner.whenStarted {
        adLoadTimeoutHandler(listener)
    }
}
