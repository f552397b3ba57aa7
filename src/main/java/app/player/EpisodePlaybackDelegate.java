/*
 * Hook to play one episode with its index, trigger, start offset and autoplay flag.
 */
package app.player;

public interface EpisodePlaybackDelegate
{
    void playEpisode(PlayerEpisode episode, int index,
                     EpisodeTrigger episodeTrigger, long startPositionMs, boolean autoPlay);
}
