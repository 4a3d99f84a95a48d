package app.metadata;

import functions.OneArgFunction;

/**
 * Extends PropertyTraits but not DelegatedPropertyDescriptor, so it has no get or delegate.
 */
public interface LocalVariableDescriptor extends PropertyTraits, OneArgFunction {
}
