package media.hls

/**
 * Timings of one HTTP hop (a redirect starts a new hop), as TimingEventListener collects them.
 * Start times are System.nanoTime values; the *Ms fields are durations, -1 when not measured.
 * status stays null until the hop's response headers arrive, which closes the hop.
 */
internal class HopTiming {
    var host: String = "-"
    var reused: Boolean = true
    var proto: String = "-"
    var status: Int? = null
    var dnsStart: Long = 0L
    var connectStart: Long = 0L
    var tlsStart: Long = 0L
    var requestHeadersStart: Long = 0L
    var dnsMs: Long = -1L
    var connectMs: Long = -1L
    var tlsMs: Long = -1L
    var firstByteMs: Long = -1L
}
