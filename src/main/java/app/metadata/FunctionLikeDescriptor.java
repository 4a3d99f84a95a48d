/*
 * Extends CallableDescriptor without new members; AccessorDescriptor builds on it.
 */
package app.metadata;

public interface FunctionLikeDescriptor extends CallableDescriptor {
}
