/*
 * Coroutine state for CalteLixRepository.refreshConfig. On resume it stores the result, sets
 * label's sign bit and calls refreshConfig again with itself. L$0, L$1 and value carry the
 * repository, a CalteLixDto and one more value across suspension points.
 */
package app.caltelix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public CalteLixRepository L$0;
    public com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto L$1;
    public int label;
    public Object result;
    public final CalteLixRepository this$0;
    public Object value;

    public final Object invokeSuspend(Object _object) {
        this.result = _object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshConfig(this);
    }

    public ProcessContinuation(CalteLixRepository calteLixRepository, ContinuationImpl _continuation) {
        super(_continuation);
        this.this$0 = calteLixRepository;
    }
}
