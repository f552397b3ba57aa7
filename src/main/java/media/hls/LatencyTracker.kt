/*
 * Keeps a sliding window of latency samples per host and reports their median. Recording appends a
 * sample and drops the oldest beyond eight. Reading copies a sorted list under the same lock.
 */
package media.hls

import java.util.HashMap
import okhttp3.HttpUrl

/** 按主机维护最近 8 次请求延迟样本，并取其中位数。
 *  所有状态由 synchronized(this) 保护。 */
internal object LatencyTracker {
    private val maxSamples = 8
    private val hostSamples = HashMap<String, ArrayDeque<Double>>()
    private val poolSamples = HashMap<String, ArrayDeque<Double>>()

    private fun addSample(map: HashMap<String, ArrayDeque<Double>>, host: String, latencyMs: Double) =
        synchronized(this) {
            val samples = map.getOrPut(host) { ArrayDeque() }
            samples.addLast(latencyMs)
            while (samples.size > maxSamples) {
                samples.removeFirst()
            }
        }

    private fun medianOf(map: HashMap<String, ArrayDeque<Double>>, host: String): Double? {
        val sorted = synchronized(this) { map[host]?.sorted() } ?: return null
        if (sorted.isEmpty()) return null
        val mid = sorted.size / 2
        // Even counts average the two middle values: samples 10, 40, 20, 30 sort to 10, 20, 30,
        // 40, and the median is (30 + 20) / 2 = 25.
        return if (sorted.size % 2 == 1) sorted[mid] else (sorted[mid] + sorted[mid - 1]) / 2
    }

    /** 取该 host 当前的延迟中位数；无样本返回 null。 */
    fun getMedianLatency(url: HttpUrl): Long? = medianOf(hostSamples, url.host)?.toLong()

    /** 记录一次请求延迟，入队后超出上限则淘汰最旧样本。 */
    fun recordLatency(ms: Long, url: HttpUrl) {
        addSample(hostSamples, url.host, ms.toDouble())
    }

}
