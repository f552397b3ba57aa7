package app.overscroll

/** The edge of the content a pull starts from. */
enum class EdgeSide {
    TOP,
    BOTTOM,
}
