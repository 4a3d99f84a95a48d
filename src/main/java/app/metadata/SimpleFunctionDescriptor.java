package app.metadata;

import kotlin.jvm.functions.Function1;

/**
 * Also a Function1, so implementers must provide that interface's members too.
 */
public interface SimpleFunctionDescriptor extends FunctionDescriptor, Function1 {
}
