package app.blur.header

/** The current state of a blurred header: the view whose own height follows the top inset. */
internal interface BlurHeaderState {
    val headerView: BlurHeaderView
}
