package metrics

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/** How many events of one log source were dropped, and why. */
class DroppedEvent(val count: Long, val reason: LogEventDropped.Reason)

/** The dropped-event counts of one log source. */
class SourceMetrics(val logSource: String?, val droppedEvents: List<Any?>)

/** The span the metrics cover, from the last upload to now (epoch ms). */
class TimeWindow(val startMs: Long, val endMs: Long)

/** The store's size against its limit, in bytes. */
class StorageStats(val currentCacheSizeBytes: Long, val maxCacheSizeBytes: Long)

class GlobalStats(val storageMetrics: StorageStats)

/** The client health metrics reported with uploads. */
class ClientMetrics(
    val window: TimeWindow?,
    val logSourceMetrics: List<Any?>,
    val globalMetrics: GlobalStats?,
    val appNamespace: String?,
)
