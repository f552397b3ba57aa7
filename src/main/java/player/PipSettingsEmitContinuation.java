/*
 * Holds the state of a suspended PreferenceFlowMapper.emit call. Resuming saves the result and
 * calls emit again with a null value and this object.
 */
package player;

import app.preferences.PreferenceFlowMapper;

public final class PipSettingsEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final PreferenceFlowMapper flow;
    public int label;

    public PipSettingsEmitContinuation(PreferenceFlowMapper flow, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
