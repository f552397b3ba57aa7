package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class GetExtraListContinuation extends c {
    public int label;
    public Object result;
    public final HomeRemoteSource this$0;

    public GetExtraListContinuation(HomeRemoteSource homeRemoteSource, c continuation) {
        super(continuation);
        this.this$0 = homeRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The null and false arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getExtraList(null, false, this);
        // Suspension passes through. Completion wraps the value in m_2 before returning.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
