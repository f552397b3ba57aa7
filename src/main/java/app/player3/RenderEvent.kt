package app.player3

/** The start-up milestones a playback session records once each. */
enum class RenderEvent {
    PLAYLIST_LOADED,
    FIRST_SEGMENT_LOADED,
    SURFACE_ATTACHED,
    FIRST_VIDEO_FRAME_DECODED,
    FIRST_FRAME_RENDERED,
    READY,
}
