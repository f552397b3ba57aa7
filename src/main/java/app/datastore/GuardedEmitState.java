/*
 * Resumption state for PrefsFlowMapper.emit; it records the result and calls emit with null and
 * itself.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GuardedEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefsFlowMapper this$0;

    public GuardedEmitState(PrefsFlowMapper prefsFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = prefsFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE only adds the sign bit, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
