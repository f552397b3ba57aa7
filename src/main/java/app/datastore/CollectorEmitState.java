/*
 * Resumption state for PreferenceFlowMapper.emit; it stores the result and calls emit again with a
 * null value and itself.
 */
package app.datastore;

import app.preferences.PreferenceFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceFlowMapper this$0;

    public CollectorEmitState(PreferenceFlowMapper preferenceFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE keeps the low 31 bits, so a label of 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
