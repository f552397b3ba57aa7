package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class FetchUserProfileContinuation extends c {
    public int label;
    public Object result;
    public final UserDynamicRepository this$0;

    public FetchUserProfileContinuation(UserDynamicRepository userDynamicRepository, c continuation) {
        super(continuation);
        this.this$0 = userDynamicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The 0L below stands in for the real id.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchUserProfile(0L, this);
        // The suspension marker passes through. Any other value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
