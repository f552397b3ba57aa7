/*
 * Continuation for HomeRepository.fetchRecommendPageFirst. On resume it records the result, flags
 * the label and calls back into that method with itself.
 */
package app.home3;

/**
 * [HomeRepository.fetchRecommendPageFirst] 的续体。
 */
public final class ChannelCoroutineE extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChannelCoroutineE(HomeRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    public Object result;

    public int label;

    public final HomeRepository source;

    @Override public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit on label tells the resumed method that this continuation is being
        // re-entered.
        label |= Integer.MIN_VALUE;
        Object coroutine_suspended = source.fetchRecommendPageFirst(0, this);
        // Only a non-suspended result is wrapped in L9.m_2; the suspension marker must pass
        // through unchanged.
        if (coroutine_suspended == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        } else {
            return new L9.m_2(coroutine_suspended);
        }
    }
}
