/*
 * Turns a loosely typed channel action, a type string plus a target map, into a ChannelAction, or
 * null when the type is unknown or a required target field is missing or invalid. Numeric target
 * fields may arrive as Int, Long, Double, Float or numeric strings, so the helpers coerce each of
 * them. Web URLs are accepted only with an http or https scheme and are rewritten to a normalized
 * form first.
 */
package app.home3

import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.NativePageTarget

object ChannelActionParser {
    fun parseChannelAction(type: String?, target: Map<String, Any?>?): ChannelAction? {
        // Type matching ignores case and surrounding spaces, so " WebView " selects the webview
        // branch. Only search always yields an action, with a null keyword when it is missing or
        // blank. Video ids and doc ids must be positive, while category ids are not range-checked,
        // and an unknown native page name gives null.
        return when (type?.trim()?.lowercase()) {
            "webview" ->
                normalizeHttpUrl(toStringOrNull(target?.get("url")))?.let {
                    ChannelAction.Webview(url = it, title = toStringOrNull(target?.get("title")))
                }

            "video_detail" ->
                when (val raw = target?.get("vod_id")) {
                    is Long -> raw
                    is Int -> raw.toLong()
                    is Double -> raw.toLong()
                    is Float -> raw.toLong()
                    is String -> raw.trim().toDoubleOrNull()?.toLong()
                    else -> null
                }
                    ?.takeIf { it > 0 }
                    ?.let { ChannelAction.VideoDetail(it) }

            "filter" ->
                toInt(target?.get("category_id"))?.let { ChannelAction.Filter(it) }

            "drawer" ->
                toStringOrNull(target?.get("page_id"))?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    ChannelAction.Drawer(it)
                }

            "rich_text" ->
                toInt(target?.get("doc_id"))?.takeIf { it > 0 }?.let { ChannelAction.RichText(it) }

            "search" -> ChannelAction.Search(
                keyword = toStringOrNull(target?.get("keyword"))?.takeIf { it.isNotBlank() }
            )

            "native_page" ->
                toStringOrNull(target?.get("page"))?.trim()?.lowercase()
                    ?.let { page ->
                        when (page) {
                            "history" -> NativePageTarget.HISTORY
                            "vip" -> NativePageTarget.VIP
                            "profile" -> NativePageTarget.PROFILE
                            "download" -> NativePageTarget.DOWNLOAD
                            "feedback" -> NativePageTarget.FEEDBACK
                            "settings" -> NativePageTarget.SETTINGS
                            else -> null
                        }
                    }
                    ?.let { ChannelAction.NativePage(it) }

            else -> null
        }
    }

    fun normalizeHttpUrl(raw: String?): String? {
        val trimmed = raw?.trim().orEmpty()
        if (trimmed.isEmpty()) return null

        val lower = trimmed.lowercase()
        val scheme = when {
            lower.startsWith("https:") -> "https"
            lower.startsWith("http:") -> "http"
            else -> return null
        }

        // The length plus one skips the colon, and the rest keeps its original case.
        val rest = trimmed.substring(scheme.length + 1).trimStart('/')
        if (rest.isEmpty()) return null

        return "$scheme://$rest"
    }

    /**
     * Non-string values go through toString, so a numeric page id of 3.0 becomes the text "3.0".
     */
    fun toStringOrNull(value: Any?): String? {
        if (value == null) return null
        return when (value) {
            is String -> value
            else -> value.toString()
        }
    }

    /**
     * Fractions are truncated toward zero, so the string " 12.9 " is trimmed, parsed as 12.9 and
     * becomes 12. Unparseable strings and any other type give null.
     */
    fun toInt(value: Any?): Int? {
        return when (value) {
            is Int -> value
            is Long -> value.toInt()
            is Double -> value.toInt()
            is Float -> value.toInt()
            is String -> value.trim().toDoubleOrNull()?.toInt()
            else -> null
        }
    }
}
