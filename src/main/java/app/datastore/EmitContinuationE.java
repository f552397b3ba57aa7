/*
 * A further holder of paused state for AppearancePreferenceMapper.emit, so the emission can pick
 * up after the step it waited on.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationE extends ContinuationImpl {
    public Object value;
    public int label;
    public final AppearancePreferenceMapper owner;

    public EmitContinuationE(AppearancePreferenceMapper appearancePreferenceMapper, Continuation continuation) {
        super(continuation);
        this.owner = appearancePreferenceMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags the resume in the sign bit while keeping the lower bits of label, then re-enters
        // emit with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
