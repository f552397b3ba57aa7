/*
 * A mutable pair of a paused flag and a playback position in milliseconds.
 */
package app.tellato;

public final class PlaybackProgress {
    public boolean paused;
    public long positionMs;
}
