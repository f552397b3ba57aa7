package clientmetrics

import metrics.GlobalStats
import metrics.TimeWindow

/** The parts of a metrics.ClientMetrics as they are gathered. */
class ClientMetricsBuilder {
    var window: TimeWindow? = null
    val logSourceMetrics = ArrayList<Any?>()
    var globalMetrics: GlobalStats? = null
    var appNamespace: String? = null
}
