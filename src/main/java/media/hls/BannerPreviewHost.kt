package media.hls

/**
 * Request tag that TimingEventListener updates: whether the call got a connection and whether that
 * connection was reused (no DNS or connect of its own).
 */
class BannerPreviewHost {
    @Volatile
    var acquired: Boolean = false

    @Volatile
    var reused: Boolean = true
}
