package app.util

import android.net.Uri

/**
 * Returns [url] with the query parameter [key] set to [value]: any earlier values of [key] are
 * dropped and the new pair is appended, encoded; a fragment stays at the end. Works on full URLs
 * and on relative H5 paths alike.
 */
fun setQueryParameter(url: String, key: String, value: String): String {
    val fragmentStart = url.indexOf('#')
    val fragment = if (fragmentStart >= 0) url.substring(fragmentStart) else ""
    val withoutFragment = if (fragmentStart >= 0) url.substring(0, fragmentStart) else url
    val queryStart = withoutFragment.indexOf('?')
    val base = if (queryStart >= 0) withoutFragment.substring(0, queryStart) else withoutFragment
    val encodedKey = Uri.encode(key)
    val kept = if (queryStart >= 0) {
        withoutFragment.substring(queryStart + 1).split('&').filter { pair ->
            pair.isNotEmpty() && pair.substringBefore('=') != encodedKey
        }
    } else {
        emptyList()
    }
    val query = (kept + "$encodedKey=${Uri.encode(value)}").joinToString("&")
    return "$base?$query$fragment"
}
