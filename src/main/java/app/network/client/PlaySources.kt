package app.network.client

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import java.util.Locale

/** Header config text ("Key: Value" per line, blank or key-less lines skipped) as a map. */
fun parseHeaderConfig(raw: String?): Map<String, String> {
    if (raw.isNullOrEmpty()) return emptyMap()
    val map = LinkedHashMap<String, String>()
    for (line in raw.split("\n")) {
        val colon = line.indexOf(':')
        if (colon < 0) continue
        val key = line.substring(0, colon).trim()
        if (key.isNotEmpty()) map[key] = line.substring(colon + 1).trim()
    }
    return map
}

/** The request headers of a play source: its header config, plus its User-Agent when non-empty. */
fun playSourceHeaders(source: PlaySourceModel): Map<String, String> {
    val result = parseHeaderConfig(source.headers).toMutableMap()
    val ua = source.userAgent
    if (!ua.isNullOrEmpty()) result["User-Agent"] = ua
    return result
}

/** Whether [lowerUrl] (already lowercase) contains one of the comma-separated [features]. */
fun matchesFeature(features: String?, lowerUrl: String): Boolean {
    if (features.isNullOrEmpty()) return false
    return features.split(",")
        .map { it.trim().lowercase(Locale.ROOT) }
        .any { it.isNotEmpty() && lowerUrl.contains(it) }
}

/**
 * Whether [playUrl] must go through the source's parser: always with a parse API, else only when
 * it matches unLinkFeatures and not linkFeatures.
 */
fun needsParse(source: PlaySourceModel, playUrl: String): Boolean {
    if (source.parseApi.isNotEmpty()) return true
    val lower = playUrl.lowercase(Locale.ROOT)
    return !matchesFeature(source.linkFeatures, lower) && matchesFeature(source.unLinkFeatures, lower)
}
