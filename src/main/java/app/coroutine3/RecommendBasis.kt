/*
 * Holds a title with an optional category and type as plain data.
 */
package app.coroutine3

data class RecommendBasis(
    val title: String,
    val category: String?,
    val type: String?,
)
