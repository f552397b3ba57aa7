package app.home2

/** The snap decision when the pager should not move: anything but a [SnapTo]. */
internal object NoPageMarker {
    val noPage: Any = NoPageMarker
}
