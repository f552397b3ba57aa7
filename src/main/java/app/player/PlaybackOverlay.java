package app.player;

import kotlin.jvm.functions.Function0;

public interface PlaybackOverlay
{
    void hideCoverLoading();

    void hidePlaybackError();

    /**
     * The handler runs on the overlay's retry.
     */
    void setPlaybackRetryHandler(Function0<kotlin.Unit> listener);

    void showCoverLoading();

    void showPlaybackError();
}
