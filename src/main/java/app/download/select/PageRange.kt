/*
 * A labelled half-open span: startIndex is included and endIndexExclusive is not. toString prints
 * it as Page.
 */
package app.download.select

data class PageRange(
    val startIndex: Int,
    val endIndexExclusive: Int,
    val label: String,
) {
    override fun toString(): String =
        "Page(startIndex=$startIndex, endIndexExclusive=$endIndexExclusive, label=$label)"
}
