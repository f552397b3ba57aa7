package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class GetAllChannelsContinuation extends c {
    public int label;
    public Object result;
    public final HomeRemoteSource this$0;

    public GetAllChannelsContinuation(HomeRemoteSource homeRemoteSource, c continuation) {
        super(continuation);
        this.this$0 = homeRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label flags a resume. The false passed below is only a placeholder.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.getAllChannels(false, this);
        // The suspension marker goes back unwrapped. A finished value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
