package app.network.client

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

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
