package app.gesture;

/** Where a playback session's buffering stands: starting (or restarting after a seek), or playing. */
public enum SyncState {
    STARTING,
    PLAYING
}
