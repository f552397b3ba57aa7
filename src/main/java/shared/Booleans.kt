package shared

/**
 * Common base of the parsed HLS playlists (media.hls.MasterPlaylist and media.hls.MediaPlaylist);
 * AppUtils.parseHlsPlaylist returns one or the other.
 */
abstract class Booleans {
    companion object {
        /** Turns on AppUtils' debug, verbose and error logging; off until a caller sets it. */
        @JvmField
        var loggingEnabled: Boolean = false
    }
}
