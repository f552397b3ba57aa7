package app.paging

/** Loads one page of a list, by the two numbers its caller pages with. */
fun interface PageLoader {
    suspend fun load(first: Int, second: Int): Any?
}
