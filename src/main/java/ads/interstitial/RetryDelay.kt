/*
 * Suspends for an exponential backoff computed from a counter it shares with its caller.
 */
package ads.interstitial

import kotlin.math.pow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/** Exponential backoff before the next retry. */
class RetryDelay(
    private val maxAttempts: Int,
    private val attempts: Ref.IntRef,
) {
    suspend operator fun invoke() {
        // Example: maxAttempts 3 and attempts.element 2 wait 2^1 = 2 s, element 0 waits 8 s; the
        // exponent never exceeds maxAttempts.
        val seconds = 2.0.pow((maxAttempts - attempts.element).coerceAtMost(maxAttempts).toDouble()).toLong()
        delay(TimeUnit.SECONDS.toMillis(seconds))
    }
}
