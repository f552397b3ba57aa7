package app.player

/** Why an episode starts playing, as passed to [EpisodePlaybackDelegate.playEpisode]. */
enum class EpisodeTrigger {
    REPLAY,
    NEXT,
    SELECT,
}
