package app.player4;

/**
 * Mutable holder for playback state fields.
 */
public final class PlaybackState {

    /**
     * Every field starts at its default (false, zero or null) until assigned.
     */
    public SourceKind playerSource;

    public boolean isBuffering;

    public boolean isPlaying;

    public boolean isReady;

    public boolean isEnded;

    public PreresolveResult error;

    public long timestamp;

    public long startMs;

    public long endMs;

    public long lastUpdateMs;
}
