package app.repository;

import R9.c;

public final class HasSessionContinuation extends c {
    public int label;
    public Object result;
    public final TellaToRepository this$0;

    public HasSessionContinuation(TellaToRepository tellaToRepository, c continuation) {
        super(continuation);
        this.this$0 = tellaToRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The result is returned without wrapping.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasSession(this);
    }
}
