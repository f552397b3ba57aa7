/*
 * Holds one category's ranking videos with their server paging state, and splits them into local
 * pages of ITEMS_PER_PAGE. Every count uses total when it is positive.
 */
package com.pelrarix.bwandroidvideo.core.model

/**
 * 某个分类下的排行数据，支持服务层分页加载。
 */
data class RankingCategoryData(
  val categoryId: Int,
  val videos: List<VideoItem>,
  val hasMore: Boolean = false,   // 服务层是否还有更多数据
  val serverPage: Int = 1,        // 服务层页码
  val total: Int = 0,             // 服务层总条数
  val loading: Boolean = false,
) {
  /** 可展示的条数：有总条数时用总条数，否则用已拉到的条数。 */
  val displayableCount: Int get() = if (total > 0) total else videos.size

  /** 最后一个已加载的本地 page 的下标（每 8 条一个 page）。 */
  val lastLoadedPageIndex: Int
    get() = if (videos.isEmpty()) 0 else (videos.size - 1) / ITEMS_PER_PAGE

  /** 总页数，至少为 1。 */
  val pageCount: Int
    get() {
      val cap = if (total > 0) total else videos.size
      // Ceiling division: a total of 17 gives (17+7)/8 = 3 pages, while 0 items gives 0, which is
      // raised to 1.
      val n = (cap + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE
      return maxOf(1, n)
    }

  fun itemCountForPage(page: Int): Int {
    val cap = displayableCount
    // With 17 items, page 2 gives 17-16 = 1. Pages past the end clamp to 0, and full pages cap at
    // 8.
    return (cap - page * ITEMS_PER_PAGE).coerceIn(0, ITEMS_PER_PAGE)
  }

  companion object {
    const val ITEMS_PER_PAGE = 8
  }
}
