package app.metadata;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface CallableDescriptor extends KCallable, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    /**
     * Overrides the KCallable declaration, so one implementation serves both interfaces.
     */
    @Override
    boolean isSuspend();
}
