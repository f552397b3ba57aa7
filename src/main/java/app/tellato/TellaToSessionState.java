package app.tellato;

public final class TellaToSessionState {
    public final ChunkCache callbacks;
    public final TellaToRecommendPresenter owner;
    /**
     * Starts empty for each session, while the owner and callbacks come from the caller.
     */
    public final LinkedSetHolder pendingSet = new LinkedSetHolder(0);

    public TellaToSessionState(TellaToRecommendPresenter dramaApiHolder, ChunkCache chunkCache) {
        this.owner = dramaApiHolder;
        this.callbacks = chunkCache;
    }
}
