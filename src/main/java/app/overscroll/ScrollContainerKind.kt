package app.overscroll

/** What kind of scroll container ScrollTargets.describeScroll found. */
enum class ScrollContainerKind {
    IOS_NESTED_SCROLL,
    RECYCLER_VERTICAL,
    RECYCLER_HORIZONTAL,
    OTHER,
}
