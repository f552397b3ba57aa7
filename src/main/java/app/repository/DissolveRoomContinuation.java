package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class DissolveRoomContinuation extends c {
    public int label;
    public Object result;
    public final WatchRoomRepository2 this$0;

    public DissolveRoomContinuation(WatchRoomRepository2 watchRoomRepository2, c continuation) {
        super(continuation);
        this.this$0 = watchRoomRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The 0L below is a placeholder room id.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.dissolveRoom(0L, this);
        // Suspension passes through. Any finished value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
