/*
 * Holds a title and whether it shows a comment count, printed in the Item(...) form.
 */
package app.detail.binding

data class TitleCountItem(
    val title: String,
    val showsCommentCount: Boolean,
) {
    override fun toString(): String =
        "Item(title=" + title + ", showsCommentCount=" + showsCommentCount + ")"
}
