package playback;

/**
 * The playback policy mode that the ATT player manager reads when it opens a source; it is read
 * there and not otherwise used, and stays 0 until something sets it.
 */
public final class PlaybackPolicy {
    public static int mode;

    private PlaybackPolicy() {
    }
}
