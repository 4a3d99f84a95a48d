/*
 * A SuspendBlock whose run does nothing and returns at once.
 */
package ads.fullscreen.coroutines

import com.fenvano.ads.native_full.NativeFullscreenActivity

class IdleFullscreenCoroutine(private val activity: NativeFullscreenActivity) : launcher.SuspendBlock {
    /**
     * The second argument is ignored.
     */
    constructor(activity: NativeFullscreenActivity, c: Any?) : this(activity)

    override suspend fun run() = idle()

    suspend fun idle() {
    }
}
