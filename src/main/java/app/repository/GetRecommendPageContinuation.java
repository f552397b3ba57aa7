package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class GetRecommendPageContinuation extends c {
    /**
     * L$0 keeps the repository across the suspension.
     */
    public TellaToRepository L$0;
    public int label;
    public Object result;
    public final TellaToRepository this$0;

    public GetRecommendPageContinuation(TellaToRepository tellaToRepository, c continuation) {
        super(continuation);
        this.this$0 = tellaToRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of getRecommendPage.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getRecommendPage(this);
        // Suspension passes through unchanged. A finished value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
