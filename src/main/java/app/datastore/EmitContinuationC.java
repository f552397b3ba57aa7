/*
 * Keeps the paused state of AppearancePreferenceMapper.emit so the mapped emission can continue
 * after its awaited step.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationC extends ContinuationImpl {
    public Object value;
    public int label;
    public final AppearancePreferenceMapper owner;

    public EmitContinuationC(AppearancePreferenceMapper appearancePreferenceMapper, Continuation continuation) {
        super(continuation);
        this.owner = appearancePreferenceMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the resume by setting the sign bit, so 0 becomes Integer.MIN_VALUE, and re-enters
        // emit with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
