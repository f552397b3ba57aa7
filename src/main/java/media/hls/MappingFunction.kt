/*
 * Maps one value by kind, casting the input to the type that kind expects. The mappings read
 * fields from items, hops and pairs, pick the dispatcher from a coroutine context element, and
 * format bytes as text. The last kind builds a comma-separated list of random byte values.
 */
package media.hls

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import app.cache.remote.RuleScriptEngine
import java.io.File

// Applies one of several value mappings, selected by kind.
class MappingFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val hop = value as RequestHop
            // A missing part shows as "-": status 302 with no URL gives "302 -".
            val status = hop.status ?: "-"
            val host = hop.url?.host ?: "-"
            "$status $host"
        }
        1 -> {
            val file = value as File
            file.isFile
        }
        2 -> {
            val item = value as TellaToItem
            item.seriesId
        }
        3 -> {
            val element = value as kotlin.coroutines.CoroutineContext.Element
            element as? kotlinx.coroutines.CoroutineDispatcher
        }
        4 -> {
            val pair = value as Pair<*, *>
            pair.first as Comparable<*>?
        }
        5 -> {
            val pair = value as Pair<*, *>
            pair.second as Comparable<*>?
        }
        6 -> {
            val pair = value as Pair<*, *>
            (pair.first as String) + "=" + (pair.second as String)
        }
        7 -> {
            val byte = value as Byte
            // Formatter treats a negative Byte as unsigned, so -1 gives "ff" and 10 gives "0a".
            String.format("%02x", byte)
        }
        8 -> {
            val item = value as DownloadItem
            item.createdAt
        }
        9 -> {
            val item = value as DownloadItem
            item.videoId
        }
        10 -> {
            val item = value as DownloadItem
            item.episodeIndex
        }
        11 -> {
            val byte = value as Byte
            ((byte.toInt()) and 0xFF).toString()
        }
        else -> {
            val list = value as List<*>
            val head = list.firstOrNull() as? Number
            // The list's first element is the count, clamped to 0..65536; an empty list or a
            // non-number gives an empty string. A count of 3 gives text such as "12,255,0".
            val length = if (head != null) head.toInt().coerceIn(0, 65536) else 0
            val bytes = ByteArray(length)
            RuleScriptEngine.random.nextBytes(bytes)
            bytes.joinToString(",") { byte ->
                ((byte.toInt()) and 0xFF).toString()
            }
        }
    }
}
