/*
 * Holds suspended state for ServiceOriginImageInterceptor.intercept. label is the step number, and
 * L$0–L$3 keep the values saved across suspension, including the ImageRequest. Resuming stores the
 * value, sets label's sign bit, and re-enters intercept with a null first argument and this
 * object.
 */
package app.session2;

import coil3.request.ImageRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InterceptContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public ImageRequest L$3;
    public int label;
    public final ServiceOriginImageInterceptor this$0;
    public Object value;

    public InterceptContinuation(ServiceOriginImageInterceptor serviceOriginImageInterceptor, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceOriginImageInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.intercept(null, this);
    }
}
