/*
 * Holds a title and poster with the context item they came from.
 */
package app.search2

data class TitleContext(
    val title: String,
    val poster: String,
    val source: ContextItem
)
