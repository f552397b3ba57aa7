/*
 * Coroutine state for CalteLixRepository.loadThemeAccents. On resume it stores the result, sets
 * label's sign bit and re-enters loadThemeAccents with itself. L$0 holds a CalteLixStore across
 * the suspension.
 */
package app.caltelix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public app.datastore.CalteLixStore L$0;
    public int label;
    public Object result;
    public final CalteLixRepository this$0;

    public final Object invokeSuspend(Object _object) {
        this.result = _object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadThemeAccents(this);
    }

    public LoadContinuation(CalteLixRepository calteLixRepository, ContinuationImpl _continuation) {
        super(_continuation);
        this.this$0 = calteLixRepository;
    }
}
