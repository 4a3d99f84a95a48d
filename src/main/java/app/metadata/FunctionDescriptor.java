/*
 * Adds nothing to CallableDescriptor; implementers supply only its inherited members.
 */
package app.metadata;

public interface FunctionDescriptor extends CallableDescriptor {
}
