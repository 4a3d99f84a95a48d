/*
 * Adds const and lateinit flags to Kotlin's KCallable reflection interface.
 */
package app.metadata;

public interface PropertyTraits extends kotlin.reflect.KCallable {
    boolean isConst();

    boolean isLateinit();
}
