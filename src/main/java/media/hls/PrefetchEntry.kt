package media.hls

/**
 * A chunk request of DirectChunkLoader in flight: its request id, the call, when it started (ms),
 * whether a reader waits on it ([foreground]), whether it went out before direct mode ([probing]),
 * and its [kind] for logs. Changing [priority] reprioritises the call.
 */
internal class PrefetchEntry(
    val requestId: Int,
    val call: CallController,
    val startedMs: Long,
    priority: Priority,
    val foreground: Boolean,
    val probing: Boolean,
    val kind: String,
) {
    var priority: Priority = priority
        set(value) {
            field = value
            call.setPriority(value)
        }
}
