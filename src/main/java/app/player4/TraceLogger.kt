/*
 * Acts as either a message logger or a clock with a small trace table, depending on which
 * constructor built it. A (String) -> Unit sink goes with a set of logged keys used by log and
 * logOnce. A () -> Long sink goes with a map of PlaybackState by id, used by clock, traces and
 * getTrace. Each method works only with an instance built by its matching constructor.
 */
package app.player4

class TraceLogger {

    val sink: Function<*>
    val buffer: Any

    constructor(sink: (String) -> Unit) {
        this.sink = sink
        buffer = LinkedHashSet<String>()
    }

    constructor(sink: () -> Long) {
        this.sink = sink
        buffer = LinkedHashMap<Long, PlaybackState>()
    }

    /** The clock of a no-argument sink (the trace times). */
    fun clock(): Long = (sink as () -> Long)()

    /** The traces of a no-argument sink, by item id. */
    val traces: LinkedHashMap<Long, PlaybackState> get() = buffer as LinkedHashMap<Long, PlaybackState>

    fun log(message: String) {
        val log = this.sink as ((String) -> Unit)
        log(message)
    }

    /**
     * 创建或读取指定 id 的追踪记录。
     */
    fun getTrace(id: Long): PlaybackState {
        val map = this.buffer as LinkedHashMap<Long, PlaybackState>
        var result = map[id]
        if (result == null) {
            // Keeps at most six traces and evicts the oldest inserted id first; each new trace
            // starts with all three timestamps at -1.
            if (map.size >= 6) {
                map.remove(map.keys.first())
            }
            result = PlaybackState()
            result.activatedAtMs = -1L
            result.startedAtMs = -1L
            result.readyAtMs = -1L
            result.sourceKind = SourceKind.DIRECT
            result.preresolveResult = PreresolveResult.NONE
            map[id] = result
        }
        return result
    }

    @Synchronized
    fun logOnce(key: String, message: String) {
        val set = this.buffer as LinkedHashSet<String>
        // A key that has already been logged is skipped; past 128 keys the oldest is dropped, so
        // that key can be logged again later.
        if (!set.add(key)) return
        if (set.size > 128) {
            set.remove(set.first())
        }
        val log = this.sink as ((String) -> Unit)
        log(message)
    }
}
