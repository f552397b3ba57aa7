package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class ToggleLikeContinuation extends c {
    public int label;
    public Object result;
    public final TellaToRepository this$0;

    public ToggleLikeContinuation(TellaToRepository tellaToRepository, c continuation) {
        super(continuation);
        this.this$0 = tellaToRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The 0L and false arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.toggleLike(0L, false, this);
        // The suspension marker passes through. A finished value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
