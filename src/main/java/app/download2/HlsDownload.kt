package app.download2

import app.dispatch2.MultiTypeHandler
import java.io.File

/**
 * Downloads an HLS playlist (kind 7 holds the HttpDownloader): a master playlist is followed to
 * its highest-bandwidth variant, every segment, key and map goes into [outputDir] under a short
 * local name, and the playlist is written there pointing at those names. Returns its path.
 */
suspend fun MultiTypeHandler.downloadM3u8(
    url: String,
    headers: Map<String, String>,
    outputDir: File,
    log: (String) -> Any?,
    progress: suspend (Float, Long) -> Unit,
): String {
    val http = target as HttpDownloader
    var playlistUrl = url
    var text = http.fetchBody(playlistUrl, headers)
    if (text.contains("#EXT-X-STREAM-INF")) {
        val lines = text.lines().map { it.trim() }
        // Each STREAM-INF line is followed by its variant URI; the highest bandwidth wins.
        val best = lines.indices.filter { lines[it].startsWith("#EXT-X-STREAM-INF") && it + 1 < lines.size }
            .maxByOrNull { HlsUtils.bandwidthRegex.find(lines[it])?.groupValues?.get(1)?.toLongOrNull() ?: 0L }
            ?: throw java.io.IOException("no variant in master playlist")
        playlistUrl = HlsUtils.resolveUrl(playlistUrl, lines[best + 1])
        log("variant $playlistUrl")
        text = http.fetchBody(playlistUrl, headers)
    }
    val names = LinkedHashMap<String, String>()
    val resources = ArrayList<RemoteResource>()
    val local = text.lines().joinToString("\n") { raw ->
        val line = raw.trim()
        when {
            line.isEmpty() -> line
            line.startsWith("#EXT-X-KEY") || line.startsWith("#EXT-X-MAP") -> HlsUtils.uriRegex.replace(line) {
                val ext = if (line.startsWith("#EXT-X-KEY")) "key" else "map"
                "URI=\"" + HlsUtils.assignFileName(names, resources, HlsUtils.resolveUrl(playlistUrl, it.groupValues[1]), ext) + "\""
            }
            line.startsWith("#") -> line
            else -> HlsUtils.assignFileName(names, resources, HlsUtils.resolveUrl(playlistUrl, line), "seg")
        }
    }
    outputDir.mkdirs()
    var bytes = 0L
    resources.forEachIndexed { index, resource ->
        val file = File(outputDir, resource.localName)
        // A file left complete by an earlier run is kept.
        bytes += if (file.exists() && file.length() > 0L) file.length() else http.download(resource.url, headers, file, true, null)
        progress((index + 1).toFloat() / resources.size, bytes)
    }
    val playlist = File(outputDir, "index.m3u8")
    playlist.writeText(local)
    return playlist.absolutePath
}
