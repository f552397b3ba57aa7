/*
 * Keeps the state of a suspended PlaybackController.loadPlayback call: the fields hold the
 * controller, episode, play source, autoplay flag and start position, and invokeSuspend stores the
 * resume value, sets the top bit of label and re-enters loadPlayback with this object.
 */
package app.playback7;

import app.player.PlayerEpisode;

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel;

/**
 * Continuation state for {@link PlaybackController#loadPlayback}.
 */
public final class PlayerLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final PlaybackController host;

    public PlaybackController owner;

    public PlayerEpisode track;

    public PlaySourceModel playSource;

    public boolean autoPlay;

    public long positionMs;

    public Object result;

    public int label;

    public PlayerLoadContinuation(PlaybackController host, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // The other arguments are passed as null, 0 and false; only this continuation is handed
        // on.
        return PlaybackController.loadPlayback(host, null, null, null, 0L, false, this);
    }
}
