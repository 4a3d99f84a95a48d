/*
 * Joins PropertyTraits with Kotlin's two-argument Function2, declaring nothing else.
 */
package app.metadata;

import kotlin.jvm.functions.Function2;

public interface PropertyVariableDescriptor extends PropertyTraits, Function2 {
}
