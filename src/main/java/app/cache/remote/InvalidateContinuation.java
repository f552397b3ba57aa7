/*
 * Keeps the state of a suspended RuleScriptEngine.resolve call. When the awaited work finishes,
 * invokeSuspend stores the result and calls resolve again, passing this continuation.
 */
package app.cache.remote;

public final class InvalidateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public RuleScriptEngine owner;
    public final RuleScriptEngine repository;
    public int label;

    public InvalidateContinuation(RuleScriptEngine repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit of label is set; its lower bits are left intact.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resolve(null, this);
    }
}
