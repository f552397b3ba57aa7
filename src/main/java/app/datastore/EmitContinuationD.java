/*
 * Another holder of paused state for AppearancePreferenceMapper.emit, which lets that call
 * continue once its awaited step completes.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationD extends ContinuationImpl {
    public Object value;
    public int label;
    public final AppearancePreferenceMapper owner;

    public EmitContinuationD(AppearancePreferenceMapper appearancePreferenceMapper, Continuation continuation) {
        super(continuation);
        this.owner = appearancePreferenceMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label to flag a resume, then calls emit again with a null value and
        // this object, whose value field keeps the result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
