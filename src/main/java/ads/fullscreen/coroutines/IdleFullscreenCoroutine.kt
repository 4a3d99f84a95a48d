package ads.fullscreen.coroutines

import com.fenvano.ads.native_full.NativeFullscreenActivity

/**
 * Does nothing and returns at once.
 */
class IdleFullscreenCoroutine(private val activity: NativeFullscreenActivity) {
    suspend fun idle() {
    }
}
