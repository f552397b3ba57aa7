package app.tellato.detail;

public final class SeekContinuation extends R9.c {
    public Object result;
    public int state;
    public final EpisodeFeedUseCase owner;

    public SeekContinuation(EpisodeFeedUseCase this$0, R9.c continuation) {
        super(continuation);
        this.owner = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption of fetchPage.
        this.state |= Integer.MIN_VALUE;
        Object page = this.owner.fetchPage(0L, 0, null, this);
        // A suspension marker passes through unchanged; a completed value is wrapped in L9.m_2.
        return page == Q9.a_2.COROUTINE_SUSPENDED ? page : new L9.m_2(page);
    }
}
