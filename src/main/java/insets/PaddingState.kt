package insets

/** A view's relative padding (start, top, end, bottom), in pixels. */
class PaddingState(
    var start: Int,
    var top: Int,
    var end: Int,
    var bottom: Int,
)
