package app.metadata;

import functions.OneArgFunction;

/**
 * Also a OneArgFunction, so implementers must provide that interface's members too.
 */
public interface SimpleFunctionDescriptor extends FunctionDescriptor, OneArgFunction {
}
