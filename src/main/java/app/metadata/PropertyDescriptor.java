/*
 * Extends the delegated-property view with set and a SimpleFunctionDescriptor setter.
 */
package app.metadata;

public interface PropertyDescriptor extends DelegatedPropertyDescriptor, PropertyTraits {
    SimpleFunctionDescriptor getSetter();

    void set(Object value);
}
