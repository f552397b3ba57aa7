package app.notice

/**
 * The sizes last applied to the notice popup: card width, root paddings, cover height, the
 * content's top margin and the scroll area's maximum height, all in pixels.
 */
data class NoticeLayout(
    val cardWidth: Int,
    val paddingTop: Int,
    val paddingBottom: Int,
    val coverHeight: Int,
    val contentTopMargin: Int,
    val maxScrollHeight: Int,
)
