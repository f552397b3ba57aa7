/*
 * Checks RankingCategoryData's pages of eight: the page count follows the server total when one is
 * given, and otherwise the loaded items.
 */
package com.pelrarix.bwandroidvideo.core.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The ranking card's pages of eight (RankingViewHolder). */
class RankingCategoryDataTest {
    private fun data(loaded: Int, total: Int = 0) = RankingCategoryData(1, List(loaded) { VideoItem(videoId = it.toLong()) }, total = total)

    @Test
    fun pagesFollowTheServerTotalOrElseTheLoadedItems() {
        val partial = data(loaded = 9, total = 17)
        // A total of 17 gives three pages, 8, 8 and 1, and 0 beyond them, even though only 9 items
        // are loaded.
        assertEquals(3, partial.pageCount)
        assertEquals(listOf(8, 8, 1, 0), (0..3).map { partial.itemCountForPage(it) })
        // Nine loaded items reach into page 1, so the last loaded page index is 1.
        assertEquals(1, partial.lastLoadedPageIndex)

        // With no total, 10 loaded items give two pages, the first holding 8.
        assertEquals(listOf(2, 8), data(loaded = 10).let { listOf(it.pageCount, it.itemCountForPage(0)) })
        // Nothing loaded still gives one page, with no items and a last loaded index of 0.
        assertEquals(listOf(1, 0, 0), data(loaded = 0).let { listOf(it.pageCount, it.itemCountForPage(0), it.lastLoadedPageIndex) })
    }
}
