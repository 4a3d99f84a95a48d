/*
 * Declares no members; joins FunctionLikeDescriptor with Kotlin's zero-argument Function0.
 */
package app.metadata;

import kotlin.jvm.functions.Function0;

public interface AccessorDescriptor extends FunctionLikeDescriptor, Function0 {
}
