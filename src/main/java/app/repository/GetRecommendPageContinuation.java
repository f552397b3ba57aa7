/*
 * Continuation for TellaToRepository.getRecommendPage. Each resume stores the incoming value in
 * result and sets label's top bit. It then calls getRecommendPage with itself and returns that
 * call's outcome.
 */
package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetRecommendPageContinuation extends ContinuationImpl {
    /**
     * L$0 is never assigned here, so any value in it comes from getRecommendPage itself.
     */
    public TellaToRepository L$0;
    public int label;
    public Object result;
    public final TellaToRepository this$0;

    public GetRecommendPageContinuation(TellaToRepository tellaToRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = tellaToRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getRecommendPage(this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
