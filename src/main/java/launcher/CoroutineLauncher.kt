package launcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A suspending body that Java code hands to CoroutineLauncher. */
fun interface SuspendBlock {
    suspend fun run(): Any?
}

/** kotlinx's launch and withContext for Java callers, which pass the body as a SuspendBlock or a suspend lambda. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { run(this, block) }

    /** Suspends the Java caller (its continuation) until block has run in context. */
    @JvmStatic
    fun withContext(continuation: Continuation<Any?>, context: CoroutineContext, block: Any): Any? {
        val body: suspend () -> Any? = { kotlinx.coroutines.withContext(context) { run(this, block) } }
        // Returns COROUTINE_SUSPENDED when the body suspends, and the result then reaches
        // continuation.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(scope: CoroutineScope, block: Any): Any? = when (block) {
        is SuspendBlock -> block.run()
        else -> (block as suspend CoroutineScope.() -> Any?).invoke(scope)
    }
}
