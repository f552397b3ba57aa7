/*
 * Maps HLS playlist entries to local files: two regexes read BANDWIDTH and a quoted URI attribute,
 * resolveUrl makes references absolute, and assignFileName gives each distinct URL one short name
 * kept in the caller's map and list.
 */
package app.download2

import java.net.URI
import java.util.Locale

/**
 * 短文件名分配：
 * - 从 URL 路径取原始文件名
 * - 扩展名（不超过 4 个字符）若为字母数字组合，保留（小写化），否则不带扩展名
 * - 文件名为 前缀 + zero-padded 5 位计数器 + 扩展名，计数器取已分配数量
 */
object HlsUtils {

    val bandwidthRegex = Regex("BANDWIDTH=(\\d+)")
    val uriRegex = Regex("URI=\"([^\"]+)\"")

    fun resolveUrl(baseUrl: String, ref: String): String {
        if (ref.startsWith("http://") || ref.startsWith("https://")) return ref
        return try {
            URI(baseUrl).resolve(ref.trim()).toString()
        } catch (_: Exception) {
            // Used when the base is not a valid URI: the reference replaces the part of the base
            // after its last slash.
            baseUrl.substringBeforeLast('/') + "/" + ref.trim()
        }
    }

    fun assignFileName(
        idMap: LinkedHashMap<String, String>,
        resources: ArrayList<RemoteResource>,
        url: String,
        ext: String,
    ): String {
        idMap[url]?.let { return it }
        val urlPath = url.substringBefore('?').substringBefore('#')
        val urlFileName = urlPath.substringAfterLast('/', urlPath)
        val dot = urlFileName.indexOf('.')
        // The extension is kept only if the first dot is not at index 0 and at most four letters
        // or digits follow it, so 'a.b.ts' gets no extension.
        val urlExt = if (dot > 0 && urlFileName.length - dot <= 5 &&
            urlFileName.substring(dot + 1).all { it.isLetterOrDigit() }
        ) {
            urlFileName.substring(dot).lowercase()
        } else {
            ""
        }
        // This is the map size before insertion, so names run in order: with two URLs already
        // mapped, prefix 'seg' and file 'x.TS' give 'seg00002.ts'.
        val counter = idMap.size
        val uid = String.format("%s%05d%s", ext, counter, urlExt)
        resources.add(RemoteResource(url = url, localName = uid))
        idMap[url] = uid
        return uid
    }
}
