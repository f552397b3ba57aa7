package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class TellaToFetchPageContinuation extends c {
    public int label;
    public Object result;
    public final TellaToRepository this$0;

    public TellaToFetchPageContinuation(TellaToRepository tellaToRepository, c continuation) {
        super(continuation);
        this.this$0 = tellaToRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The nulls and zero passed to fetchPage are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchPage(null, 0, null, null, this);
        // The suspension marker goes back as is. A finished result is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
