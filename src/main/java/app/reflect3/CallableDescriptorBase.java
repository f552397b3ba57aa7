/*
 * Base for reflected functions that take their flags and declaration container from a container
 * and a descriptor that subclasses supply. getDeclarationContainer and isAttached read through
 * getContainer. isExternal and isInline cast getDescriptor's result to FunctionDescriptorImpl, so
 * a subclass returning another FunctionDescriptor makes those two calls throw ClassCastException.
 */
package app.reflect3;

import app.descriptors.FunctionDescriptor;
import app.descriptors.impl.FunctionDescriptorImpl;
import app.reflect4.CallHandler;
import app.reflection.ReflectedCallable;
import app.reflection.ReflectedFunction;

public abstract class CallableDescriptorBase extends LayoutFlow implements ReflectedFunction, ReflectedCallable {
    public abstract ChannelRequest getContainer();

    public abstract FunctionDescriptor getDescriptor();

    @Override
    public final LayoutRemoteSource getDeclarationContainer() {
        return getContainer().declarationContainer;
    }

    @Override
    public final CallHandler getCallHandler() {
        // No call handler is offered here; callers always receive null.
        return null;
    }

    @Override
    public final boolean isExternal() {
        return ((FunctionDescriptorImpl)getDescriptor()).isExternal;
    }

    @Override
    public final boolean isInfix() {
        // Reports false for every descriptor; the fetched descriptor does not affect the answer.
        FunctionDescriptor descriptor = getDescriptor();
        return false;
    }

    @Override
    public final boolean isInline() {
        return ((FunctionDescriptorImpl)getDescriptor()).isInline;
    }

    @Override
    public final boolean isOperator() {
        FunctionDescriptor descriptor = getDescriptor();
        // Always false, whatever the descriptor holds.
        return false;
    }

    @Override
    public final boolean isSuspend() {
        FunctionDescriptor descriptor = getDescriptor();
        // Always false, whatever the descriptor holds.
        return false;
    }

    @Override
    public final boolean isAttached() {
        return getContainer().isAttached();
    }
}
