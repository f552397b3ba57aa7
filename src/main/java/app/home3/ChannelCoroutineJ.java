package app.home3;

/**
 * [HomeChannelSync.loadHome] 的续体。
 */
public final class ChannelCoroutineJ extends R9.c {
    public ChannelCoroutineJ(HomeChannelSync owner, R9.c completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;

    public int label;

    public final HomeChannelSync owner;

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label on re-entry. The lower bits keep the current step.
        label |= Integer.MIN_VALUE;
        Object coroutine_suspended = HomeChannelSync.loadHome(owner, this);
        // The suspension marker is returned as is. Any other result is wrapped before it is
        // returned.
        if (coroutine_suspended == Q9.a_2.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        } else {
            return new L9.m_2(coroutine_suspended);
        }
    }
}
