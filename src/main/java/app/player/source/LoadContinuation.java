/*
 * Continuation that holds the suspended state of AdPromoRemoteSource.fetchAdPromos.
 */
package app.player.source;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AdPromoRemoteSource stateMachine;
    public final AdPromoRemoteSource host;
    public Object result;
    public int resumeState;

    public LoadContinuation(AdPromoRemoteSource adPromoRemoteSource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.host = adPromoRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the top bit of resumeState, then re-enters fetchAdPromos
        // with this same object rather than a new continuation.
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.host.fetchAdPromos(this);
    }
}
