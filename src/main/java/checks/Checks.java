/*
 * Static wrappers that let Java code call the Kotlin runtime checks without touching
 * kotlin.jvm.internal directly.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null and equality checks, each forwarding to kotlin.jvm.internal.Intrinsics under
 * the same name.
 */
public final class Checks {
    /**
     * Only static methods, so no instance is made.
     */
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Throws when value is null, naming the parameter in the exception message.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
