package app.repository;

import R9.c;

public final class GetChannelDataOrNullContinuation extends c {
    /**
     * L$0 and L$1 keep the source and the key string across suspension.
     */
    public HomeRemoteSource L$0;
    public String L$1;
    public int label;
    public Object result;
    public final HomeRemoteSource this$0;

    public GetChannelDataOrNullContinuation(HomeRemoteSource homeRemoteSource, c continuation) {
        super(continuation);
        this.this$0 = homeRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. The null and false arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getChannelDataOrNull(null, false, this);
    }
}
