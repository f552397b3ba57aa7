/*
 * Continuation that, when resumed, stores the incoming result in value and calls
 * HomeChannelSync.syncChannelConfigs with itself.
 */
package app.home3;

import java.util.List;

/** [HomeChannelSync.refreshActivities] 的续体。 */
public final class ChannelCoroutineL extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChannelCoroutineL(HomeChannelSync owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;

    public List items;

    public Object value;

    public int label;

    public final HomeChannelSync owner;

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // Whatever syncChannelConfigs returns, suspension marker or result, is passed straight
        // back without wrapping.
        return owner.syncChannelConfigs(null, this);
    }
}
