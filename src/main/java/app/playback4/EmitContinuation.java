/*
 * Continuation for a suspending emit on PreferenceFlowMapper. On resume it stores the result and
 * sets the label's sign bit, the Kotlin state-machine mark for a resumed rather than fresh call,
 * then re-enters emit with itself.
 */
package app.playback4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.preferences.PreferenceFlowMapper;

public final class EmitContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceFlowMapper collector;

    public EmitContinuation(PreferenceFlowMapper preferenceFlowMapper, Continuation continuation) {
        super(continuation);
        this.collector = preferenceFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
