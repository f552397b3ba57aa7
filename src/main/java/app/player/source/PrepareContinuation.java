/*
 * Continuation for AdPromoRepository.getAdPromos. Its extra fields hold a sync config, source
 * data, a size and a start position.
 */
package app.player.source;

public final class PrepareContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public sync.SyncConfig config;
    public SourceData data;
    public final AdPromoRepository host;
    public AdPromoRepository machine;
    public Object result;
    public int resumeState;
    public long size;
    public long startPosition;

    public PrepareContinuation(AdPromoRepository adPromoRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.host = adPromoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value, sets the top bit of resumeState, and calls getAdPromos again,
        // passing itself as the continuation.
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.host.getAdPromos(this);
    }
}
