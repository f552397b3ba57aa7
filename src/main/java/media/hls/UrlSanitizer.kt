/*
 * Builds log-safe URL text and lists header names whose values must be redacted when printed.
 */
package media.hls

import okhttp3.HttpUrl

    /** 完整 path + query key（query value 不打印）。*/
    internal object UrlSanitizer {
        /** 打印 header 时名字命中即脱敏。 */
        val SENSITIVE_KEYS = setOf(
            "cookie", "authorization", "proxy-authorization", "set-cookie",
        )
        internal fun pathWithQuery(url: HttpUrl): String {
            val path = url.encodedPath
            if (url.querySize == 0) return path
            // Only parameter names are kept: "/a/b?x=1&y=2" becomes "/a/b?x&y".
            val query = (0 until url.querySize).joinToString("&") { url.queryParameterName(it) }
            return "$path?$query"
        }
    }
