/*
 * Continuation for ContentRepository.fetchItems that stores the resumed value, re-enters
 * fetchItems with itself and wraps any completed result.
 */
package app.home3;

/** [ContentRepository.fetchItems] 的续体。 */
public final class ChannelCoroutineD extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChannelCoroutineD(ContentRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;

    public int label;

    public final ContentRepository owner;

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object coroutine_suspended = owner.fetchItems(0L, null, 0, null, this);
        // The COROUTINE_SUSPENDED marker is returned as is so the caller sees a suspension. Any
        // other value is a finished result and is wrapped in L9.m_2.
        if (coroutine_suspended == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        } else {
            return new L9.m_2(coroutine_suspended);
        }
    }
}
