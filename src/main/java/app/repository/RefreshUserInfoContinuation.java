package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class RefreshUserInfoContinuation extends c {
    /**
     * L$0 and L$1 carry the repository across both suspension points.
     */
    public AuthRepository L$0;
    public AuthRepository L$1;
    public int label;
    public Object result;
    public final AuthRepository this$0;

    public RefreshUserInfoContinuation(AuthRepository authRepository, c continuation) {
        super(continuation);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of refreshUserInfo.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.refreshUserInfo(this);
        // The suspension marker goes back unwrapped. A finished value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
