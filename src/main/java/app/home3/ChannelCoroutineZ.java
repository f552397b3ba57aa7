/*
 * Continuation for PageConfigCache.preloadPages that keeps a Mutex reference and a source instance
 * for the method across suspensions.
 */
package app.home3;

import kotlinx.coroutines.sync.Mutex;

/** [PageConfigCache.preloadPages] 的续体。 */
public final class ChannelCoroutineZ extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChannelCoroutineZ(PageConfigCache owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;

    public int label;

    public final PageConfigCache owner;

    public Mutex cache;

    public PageConfigCache source;
    @Override public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // preloadPages takes only the continuation, and its result is returned unwrapped.
        return this.owner.preloadPages(this);
    }
}
