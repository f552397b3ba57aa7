package app.review.ui2

/**
 * Reply list render state; replies entries and myUserId may be null.
 */
data class ReplyListUi(
    val replies: List<Reply?>,
    val loading: Boolean,
    val failed: Boolean,
    val total: Int,
    val myUserId: Long?
)
