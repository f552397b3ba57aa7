package app.repository

/** One page of [items] with its page number, whether more pages follow, and the overall total. */
data class PageResult<T>(val items: List<T>, val page: Int, val hasMore: Boolean, val total: Int)
