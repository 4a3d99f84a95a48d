/*
 * Exposes DestroyTimer's destroy delay, reading it again on every access.
 */
package app.timing

object DelayConfig {
    val DESTROY_DELAY_MS: Long get() = DestroyTimer.DESTROY_DELAY_MS
}
