package app.cast

/** Mode 0 completes the dismiss of [owner]; any other mode slides its panel in from the right. */
class SheetRunnable(
    private val owner: PanelDialog,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                owner.dismissSuper()
            }

            else -> {
                // Throws if run before PanelDialog.onCreate has set panel.
                val panel = owner.panel!!
                // Start one panel width to the right, then slide back to 0.
                panel.translationX = panel.width.toFloat()
                panel.animate()
                    .translationX(0f)
                    .setDuration(260L)
                    .start()
            }

        }
    }
}
