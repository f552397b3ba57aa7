package app.playback

/** Marks a renderer bridge as a listener of the player it draws for; it adds no members. */
interface PlaybackListener
