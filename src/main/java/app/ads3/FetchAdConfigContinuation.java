/*
 * Suspension frame for AdConfigFetcher.fetchAdConfig; invokeSuspend stores the resume value in
 * result and re-enters fetchAdConfig with this frame.
 */
package app.ads3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAdConfigContinuation extends ContinuationImpl {
    public AdConfigFetcher L$0;
    public Object result;
    public int label;
    public final AdConfigFetcher this$0;

    public FetchAdConfigContinuation(AdConfigFetcher adConfigFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adConfigFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit flags the frame as resuming while leaving the lower bits of label
        // intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAdConfig(null, this);
    }
}
