/*
 * Saves the state of PreferenceFlowCollector.emit across a suspension; invokeSuspend stores the
 * resume value in result, flags label and calls emit again with this object.
 */
package app.history.sync;

public final class EmitContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PreferenceFlowCollector this$0;
    public Object result;
    public int label;

    public EmitContinuation3(PreferenceFlowCollector preferenceFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
