/*
 * Report panel step in which kind 0 closes the dialog without animation and any other kind slides
 * the panel in from its right edge.
 */
package ui.report

class PanelSlideRunnable(
    private val dialog: ReportDialog,
    private val kind: Int,
) : Runnable {
    override fun run() = when (kind) {
        0 -> dialog.dismissDirect()
        else -> {
            dialog.panel.translationX = dialog.panel.width.toFloat()
            dialog.panel.animate().translationX(0f).setDuration(260L).start()
        }
    }
}
