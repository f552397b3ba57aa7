package paging

/** Paging position of a list: last loaded page, whether more pages remain, and whether a page is loading. */
class PagingState {
    var page: Int = 0
    var hasMore: Boolean = false
    var loading: Boolean = false
}
