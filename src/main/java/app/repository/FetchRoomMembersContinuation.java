/*
 * Continuation for WatchRoomRepository.fetchRoomMembers. Each resume records the incoming value in
 * result and sets label's top bit. It then re-enters fetchRoomMembers with null and zero
 * arguments, handing itself over as the continuation.
 */
package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRoomMembersContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final WatchRoomRepository this$0;

    public FetchRoomMembersContinuation(WatchRoomRepository watchRoomRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = watchRoomRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Because this object is passed back in, fetchRoomMembers can read result and label from
        // it on re-entry.
        obj = this.this$0.fetchRoomMembers(null, 0, 0, this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
