package app.search.listener

/**
 * Where the words in the search box's rolling hint come from: the fallback title shown when there
 * are no hot words, or the server's hot words.
 */
enum class SearchHintSource {
    FALLBACK,
    HOT_WORD,
}
