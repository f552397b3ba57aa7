/*
 * Continuation state for CastStateCollector.emit. On resume it keeps the incoming value, flags
 * itself and calls emit again.
 */
package app.flow;

import app.cast.CastStateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes a suspended emit of a [CastStateCollector].
 *
 * @see ContinuationImpl
 * @see CastStateCollector
 */
public final class EmitContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public Object label;
    public CastStateCollector collector;
    public final CastStateCollector flow;

    public EmitContinuation(CastStateCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.label = result;
        this.state |= Integer.MIN_VALUE;
        return this.flow.emit( null, this);
    }
}
