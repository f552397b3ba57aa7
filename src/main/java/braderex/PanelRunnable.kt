package braderex

class PanelRunnable(
    val dialog: EpisodePickerDialog,
    val kind: Int
) : Runnable {
    /**
     * Kind 0 closes without animation, kind 1 uses the animated dismiss, and any other kind
     * replays the slide-in.
     */
    override fun run() {
        when (kind) {
            0 -> dialog.dismissImmediately()
            1 -> dialog.dismiss()
            else -> {
                // Start the panel below its resting place and slide it in.
                val panel = dialog.panel
                // Reads height at run time, so the panel must already be laid out.
                panel.translationY = panel.height.toFloat()
                dialog.panel.animate().translationY(0f).setDuration(240L).start()
            }
        }
    }
}
