package app.dispatch

/**
 * Wraps emptySet() so callers go through a stable static entry point.
 */
object SetFactory {
    @JvmStatic
    fun createEmptySet(): Set<IntArray> = emptySet()
}
