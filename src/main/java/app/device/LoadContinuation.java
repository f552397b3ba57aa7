/*
 * Continuation that resumes PreferenceFlowMapper.updateEnabledFlag. invokeSuspend saves the
 * resumed value, sets the sign bit of labelBits so the callee knows it is resuming, and calls
 * updateEnabledFlag again.
 */
package app.device;

import app.preferences.PreferenceFlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public final PreferenceFlowMapper source;

    public PreferenceFlowMapper flow;
    public Object result;
    public int labelBits;
    public boolean started;

    public LoadContinuation(PreferenceFlowMapper source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // Always re-enters with false; the callee's return value, including the suspension marker,
        // passes straight up.
        return this.source.updateEnabledFlag(false, this);
    }
}
