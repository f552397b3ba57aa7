/*
 * Runs one of two deferred steps for a settings dialog: mode 0 finishes dismissal through
 * callDismissSuper, and any other mode slides the panel in.
 */
package app.kernel.control

class PanelAnimationRunnable(
    val panel: PlaybackSettingsDialog,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> panel.callDismissSuper()
            else -> {
                // Slide the panel in from its right edge
                panel.panel.translationX = panel.panel.width.toFloat()
                // Eases back to zero offset over 260 ms.
                panel.panel.animate()
                    .translationX(0.0f)
                    .setDuration(260L)
                    .start()
            }
        }
    }
}
