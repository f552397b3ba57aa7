package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * A continuation that runs under a given context and delegates to another continuation.
 * <p>
 * The delegate is exposed as the caller frame when it is a stack frame itself.
 * </p>
 *
 * @see Continuation
 * @see CoroutineStackFrame
 */
public final class CallerFrameContinuation implements Continuation, CoroutineStackFrame {

    public final Continuation delegate;
    public final CoroutineContext context;

    public CallerFrameContinuation(CoroutineContext context, Continuation delegate) {
        super();
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        return (CoroutineStackFrame)(continuation instanceof CoroutineStackFrame ? continuation : null);
    }

    // No frame of its own to report: debug stacks show only the caller's frames.
    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        Continuation continuation = this.delegate;
        continuation.resumeWith(result);
    }
}
