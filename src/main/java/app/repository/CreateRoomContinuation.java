package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateRoomContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final WatchRoomRepository2 this$0;

    public CreateRoomContinuation(WatchRoomRepository2 watchRoomRepository2, Continuation continuation) {
        super(continuation);
        this.this$0 = watchRoomRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The null request below is a placeholder.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.joinRoom(null, this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
