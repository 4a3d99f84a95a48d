package app.dispatch

/**
 * Wraps f_2.e() so callers go through a stable static entry point.
 */
object SetFactory {
    @JvmStatic
    fun createEmptySet(): Set<IntArray> = kotlin.jvm.internal.f_2.e()
}
