package app.player4

import android.net.Uri

/** Something that caches a byte range of a media URI (length -1 means to the end). */
interface PrecacheTarget {
    fun cache(uri: Uri, headers: Map<String, String>, position: Long, length: Long)
}
