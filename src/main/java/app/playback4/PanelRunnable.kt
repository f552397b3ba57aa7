/*
 * Runs deferred panel work for the speed dialog: action 0 finishes dismissal after the slide-out,
 * and any other action slides the panel in.
 */
package app.playback4

class PanelRunnable(
    private val dialog: SpeedDialog,
    private val action: Int,
) : Runnable {
    override fun run() {
        val d = this.dialog
        when (this.action) {
            0 -> d.dismissNow()
            else -> {
                d.panel.translationX = d.panel.width.toFloat()
                d.panel.animate().translationX(0f).setDuration(260L).start()
            }
        }
    }
}
