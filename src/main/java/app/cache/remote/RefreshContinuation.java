/*
 * Holds the state of a suspended RuleScriptEngine.getDetail call. On resumption it saves the
 * incoming result in a field and calls getDetail again with a null argument and this object.
 */
package app.cache.remote;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public RuleScriptEngine owner;
    public final RuleScriptEngine repository;
    public int label;

    public RefreshContinuation(RuleScriptEngine repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getDetail(null, this);
    }
}
