package app.history.sync;

/**
 * Suspension state for PreferenceFlowCollector.emit. Resuming re-enters emit with a null value and
 * this object.
 */
public final class EmitContinuation4 extends R9.c {
    public final PreferenceFlowCollector this$0;
    public Object result;
    public int label;

    public EmitContinuation4(PreferenceFlowCollector preferenceFlowCollector, P9.c continuation) {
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
