/*
 * Bundles the recommend presenter, a no-argument function and a new empty LinkedSetHolder of the
 * default variant.
 */
package app.tellato;

public final class TellaToSessionState {
    public final kotlin.jvm.functions.Function0<?> callbacks;
    public final TellaToRecommendPresenter owner;
    public final LinkedSetHolder pendingSet = new LinkedSetHolder(0);

    public TellaToSessionState(TellaToRecommendPresenter dramaApiHolder, kotlin.jvm.functions.Function0<?> chunkCache) {
        this.owner = dramaApiHolder;
        this.callbacks = chunkCache;
    }
}
