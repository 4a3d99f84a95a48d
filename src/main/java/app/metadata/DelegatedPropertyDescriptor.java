/*
 * Adds value, delegate and getter access to PropertyTraits, also as a Function0.
 */
package app.metadata;

import kotlin.jvm.functions.Function0;

public interface DelegatedPropertyDescriptor extends PropertyTraits, Function0 {
    Object get();

    Object getDelegate();

    AccessorDescriptor getGetter();
}
