package app.videodetail

/** A `() -> Unit` that forwards to one of the detail screen's zero-argument click callbacks. */
class ZeroArgClickAdapter(val clicks: DetailHolders, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any other kind, negative included, goes to actions. An unset callback drops the click.
        when (kind) {
            0 -> clicks.tags?.invoke()
            1 -> clicks.header?.invoke()
            2 -> clicks.title?.invoke()
            else -> clicks.actions?.invoke()
        }
    }
}
