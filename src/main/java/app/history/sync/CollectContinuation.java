/*
 * Keeps the paused state of PreferenceFlowMapper.delayThenEmit; on resume it records the incoming
 * value in result and re-enters delayThenEmit with itself as the continuation.
 */
package app.history.sync;

import app.preferences.PreferenceFlowMapper;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PreferenceFlowMapper this$0;
    public Object result;
    public int label;

    public CollectContinuation(PreferenceFlowMapper distinctFlow, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = distinctFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the resume; the lower bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delayThenEmit(null, this);
    }
}
