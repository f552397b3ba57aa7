package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class FetchWatchRoomContinuation extends c {
    public int label;
    public Object result;
    public final WatchRoomRepository2 this$0;

    public FetchWatchRoomContinuation(WatchRoomRepository2 watchRoomRepository2, c continuation) {
        super(continuation);
        this.this$0 = watchRoomRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. All four zero arguments are placeholders for this call.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchWatchRoom(0L, 0L, 0, 0L, this);
        // Suspension passes through unchanged. Completion wraps the value in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
