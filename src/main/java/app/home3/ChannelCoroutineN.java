/*
 * Continuation for the static HomeChannelSync.refreshChannelOrder. It keeps two lists and a value
 * across suspensions and wraps any result the method completes with.
 */
package app.home3;

import java.util.List;

/**
 * [HomeChannelSync.refreshChannelOrder] 的续体。
 */
public final class ChannelCoroutineN extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChannelCoroutineN(HomeChannelSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;

    public int label;

    public final HomeChannelSync owner;

    public List items;

    public List list;

    public Object value;

    @Override public final Object invokeSuspend(Object result) {
        // The resumed value is stored in value; the result field is not touched here.
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        // refreshChannelOrder is static, so the owner is passed explicitly together with this
        // continuation.
        Object coroutine_suspended = HomeChannelSync.refreshChannelOrder(owner, this);
        // The suspension marker passes through, and anything else is wrapped in L9.m_2.
        if (coroutine_suspended == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        } else {
            return new L9.m_2(coroutine_suspended);
        }
    }
}
