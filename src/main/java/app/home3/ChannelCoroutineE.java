package app.home3;

/**
 * [HomeRepository.fetchItems] 的续体。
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
        // Sets the sign bit of label on re-entry. The lower bits keep the current step.
        label |= Integer.MIN_VALUE;
        Object coroutine_suspended = source.fetchItems(0, this);
        // The suspension marker and any result are returned as they are; Java cannot box a
        // kotlin.Result.
        return coroutine_suspended;
    }
}
