package app.tellato

/** Paging of the short-drama feed: the cursor of the next page, whether there is one, and whether a load runs. */
class PageLoadState {
    var cursor: String? = null
    var hasMore = true
    var loading = false
}
