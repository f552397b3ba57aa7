package app.download.page

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem

/** Byte counts as short text in binary units, e.g. 1536 gives "1.5 KB". */
object BytesFormatter {
    fun format(bytes: Long): String = DownloadItem.formatBytes(bytes)
}
