package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class LoginContinuation extends c {
    /**
     * L$0 to L$2 keep the intermediate values and the repository across suspensions.
     */
    public Object L$0;
    public String L$1;
    public AuthRepository L$2;
    public int label;
    public Object result;
    public final AuthRepository this$0;

    public LoginContinuation(AuthRepository authRepository, c continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The null arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.login(null, null, this);
        // The suspension marker passes through. A completed value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
