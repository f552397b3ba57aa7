/*
 * Carries the state of a suspended RuleScriptEngine.search call. Resuming stores the result and
 * re-enters search with null, two zero ints and this continuation.
 */
package app.cache.remote;

public final class TrimContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public RuleScriptEngine owner;
    public final RuleScriptEngine repository;
    public int label;

    public TrimContinuation(RuleScriptEngine repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets only the sign bit of label; its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.search(null, 0, 0, this);
    }
}
