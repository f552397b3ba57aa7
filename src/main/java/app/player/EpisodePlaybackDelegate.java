package app.player;

/**
 * Receiver set through VideoPlayer.setEpisodePlaybackDelegate; startPositionMs is in milliseconds.
 */
public interface EpisodePlaybackDelegate
{
    void playEpisode(BackendMode mode, int episode,
                     EpisodeTrigger episodeTrigger, long startPositionMs, boolean autoPlay);
}
