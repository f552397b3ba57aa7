/*
 * Resumption state for PrefsFlowMapper.emit, calling emit again with a null value and itself.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefsFlowMapper this$0;

    public KeyEmitState(PrefsFlowMapper prefsFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = prefsFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
