package app.caltelix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CalteLixRemoteSource this$0;

    /**
     * Saves the resumed value and sets label's sign bit, then re-enters fetchCalteLix with the
     * captured repository.
     */
    public final Object invokeSuspend(Object _object) {
        this.result = _object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchCalteLix(this);
    }

    public DelayContinuation(CalteLixRemoteSource calteLixRemoteSource, ContinuationImpl _continuation) {
        super(_continuation);
        this.this$0 = calteLixRemoteSource;
    }
}
