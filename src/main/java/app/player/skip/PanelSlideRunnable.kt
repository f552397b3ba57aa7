/*
 * Runnable for SkipIntroDialog: kind 0 dismisses through dismissSuper, and any other kind slides
 * the panel in.
 */
package app.player.skip

internal class PanelSlideRunnable(
    private val dialog: SkipIntroDialog,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> SkipIntroDialog.dismissSuper(dialog)
            else -> {
                // Start one panel width to the right, then animate back to 0 over 260 ms.
                dialog.panel.translationX = dialog.panel.width.toFloat()
                dialog.panel.animate().translationX(0f).setDuration(260).start()
            }
        }
    }
}
