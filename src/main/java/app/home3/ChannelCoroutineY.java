/*
 * Continuation that resumes PageConfigCache.findChannel and keeps a source instance and a key
 * string for that method between suspension points.
 */
package app.home3;

/**
 * [PageConfigCache.findChannelAsync] 的续体。
 */
public final class ChannelCoroutineY extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChannelCoroutineY(PageConfigCache owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;

    public int label;

    public final PageConfigCache owner;

    public PageConfigCache source;
    public String key;
    @Override public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The result of findChannel is returned directly, including the suspension marker.
        return this.owner.findChannel(null, this);
    }
}
