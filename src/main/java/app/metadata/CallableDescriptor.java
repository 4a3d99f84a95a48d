package app.metadata;

import core.FunctionType;

public interface CallableDescriptor extends MemberDescriptor, FunctionType {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    /**
     * Overrides the FunctionType declaration, so one implementation serves both interfaces.
     */
    @Override
    boolean isSuspend();
}
