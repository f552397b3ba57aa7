package app.player.source;

public final class PrepareContinuation extends R9.c {
    public sync.SyncConfig config;
    public SourceData data;
    public final AdPromoRepository host;
    public AdPromoRepository machine;
    public Object result;
    public int resumeState;
    public long size;
    public long startPosition;

    public PrepareContinuation(AdPromoRepository adPromoRepository, R9.c continuation) {
        super(continuation);
        this.host = adPromoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells getAdPromos to resume from this frame. The other fields carry its
        // locals across suspension.
        this.resumeState |= Integer.MIN_VALUE;
        return this.host.getAdPromos(this);
    }
}
