/*
 * Keeps the paused state of HomeChannelActions.toggleFollow, which covers the request, the items
 * updater, the channel id and a flag. On resume it calls toggleFollow again with itself.
 */
package app.home.channel;

public final class ChannelLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HomeChannelActions actionsRef;
    public ChannelRequest request;
    public HomeChannelItemsUpdater updater;
    public long channelId;
    public boolean flag;
    public Object result;
    public int label;
    public final HomeChannelActions actions;

    public ChannelLoadContinuation(HomeChannelActions homeChannelActions, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.actions = homeChannelActions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit over the stored state number before re-entering.
        this.label |= Integer.MIN_VALUE;
        return this.actions.toggleFollow(0L, null, null, this);
    }
}
