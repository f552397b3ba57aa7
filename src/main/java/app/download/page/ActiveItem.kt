/*
 * Pairs one download item with its selection flag for display.
 */
package app.download.page

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem

data class ActiveItem(
    val item: DownloadItem,
    val selected: Boolean
) : ButtonHolder
