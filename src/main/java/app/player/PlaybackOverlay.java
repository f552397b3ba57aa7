package app.player;

import kotlin.jvm.functions.Function0;

public interface PlaybackOverlay
{
    void hideCoverLoading();

    void hidePlaybackError();

    /**
     * The handler is a raw Function0; its return value is up to the implementation.
     */
    void setPlaybackRetryHandler(Function0 listener);

    void showCoverLoading();

    void showPlaybackError();
}
