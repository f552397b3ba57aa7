/*
 * Keeps the paused state of HomeChannelActions.toggleReserve: a value in progress, the items
 * updater, the channel id and a flag. On resume it stores the result, sets the sign bit of the
 * label and calls toggleReserve again with itself.
 */
package app.home.channel;

public final class ChannelRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public HomeChannelItemsUpdater updater;
    public long channelId;
    public boolean flag;
    public Object result;
    public int label;
    public final HomeChannelActions actions;

    public ChannelRefreshContinuation(HomeChannelActions homeChannelActions, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.actions = homeChannelActions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.actions.toggleReserve(0L, null, this);
    }
}
