/*
 * Continuation for PageConfigCache.resolveWithCallback. It holds three saved locals, the last
 * resumed result and a label, and sends each resume back into that method.
 */
package app.home3;

/** [PageConfigCache.resolveWithCallback] 的续体。 */
public final class ChannelCoroutineA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChannelCoroutineA(PageConfigCache owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public Object first;

    public Object second;

    public Object third;

    public Object result;

    public int label;

    public final PageConfigCache owner;
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so the method reuses it instead
        // of starting fresh.
        label |= Integer.MIN_VALUE;
        return owner.resolveWithCallback(null, null, this);
    }
}
