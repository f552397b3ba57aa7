/*
 * Coroutine state for CalteLixRepository.loadInitialConfig. On resume it stores the result, sets
 * label's sign bit and re-enters loadInitialConfig with itself. L$0 holds the repository across
 * the suspension.
 */
package app.caltelix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public CalteLixRepository L$0;
    public int label;
    public Object result;
    public final CalteLixRepository this$0;

    public final Object invokeSuspend(Object _object) {
        this.result = _object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadInitialConfig(this);
    }

    public ResumeContinuation(CalteLixRepository calteLixRepository, ContinuationImpl _continuation) {
        super(_continuation);
        this.this$0 = calteLixRepository;
    }
}
