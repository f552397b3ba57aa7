/*
 * Resumption state for PrefsFlowMapper.emit, re-entering it with a null value and this object.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefsFlowMapper this$0;

    public MappedEmitState(PrefsFlowMapper prefsFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = prefsFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low 31 bits survive; only the sign bit is added, so 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
