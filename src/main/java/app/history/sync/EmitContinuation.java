/*
 * Keeps PreferenceFlowMapper.emit's progress while it is suspended; when resumed, the value lands
 * in result and emit is re-entered with this object as its continuation.
 */
package app.history.sync;

import app.preferences.PreferenceFlowMapper;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PreferenceFlowMapper this$0;
    public Object result;
    public int label;

    public EmitContinuation(PreferenceFlowMapper distinctFlow, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = distinctFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
