package app.jalriza

/** Paging of one JalriZa tab: the last page loaded, whether more follow, a request in flight. */
data class TabPageState(
    val page: Int = 0,
    val hasMore: Boolean = false,
    val loading: Boolean = false,
)
