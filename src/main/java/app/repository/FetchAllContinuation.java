package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class FetchAllContinuation extends c {
    public int label;
    public Object result;
    public final ApiRepository3 this$0;

    public FetchAllContinuation(ApiRepository3 apiRepository3, c continuation) {
        super(continuation);
        this.this$0 = apiRepository3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so fetchAll continues from this frame's saved state.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchAll(this);
        // Suspension returns as is. Completion wraps the value in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
