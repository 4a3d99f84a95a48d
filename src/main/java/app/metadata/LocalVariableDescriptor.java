/*
 * Joins PropertyTraits with Kotlin's one-argument Function1, adding no members.
 */
package app.metadata;

import kotlin.jvm.functions.Function1;

public interface LocalVariableDescriptor extends PropertyTraits, Function1 {
}
