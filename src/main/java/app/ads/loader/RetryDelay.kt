/*
 * Waits 2^min(attempt, attempt - failures) seconds between retries, reading the shared counter at
 * call time; attempt 3 with 2 failures left gives min(3, 1) = 1, so 2 seconds.
 */
package app.ads.loader

import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Delay helper used between retry attempts.
 */
internal class RetryDelay(
    private val attempt: Int,
    private val failures: Ref.IntRef
) {

    suspend fun run() {
        delay(
            TimeUnit.SECONDS.toMillis(
                2.0.pow(min(attempt, attempt - failures.element)).toLong()
            )
        )
    }
}
