package dialog.panel

class PanelRunnable(val dialog: PanelDialog, val variant: Int) : Runnable {

    override fun run() {
        when (variant) {
            0 -> {
                dialog.dismissImmediately()
            }
            else -> {
                // Start off-screen to the right and slide the panel in
                val pv = dialog.panel
                // Posted after layout so width is known; starts one width right, slides in.
                pv.setTranslationX(pv.width.toFloat())
                dialog.panel.animate().translationX(0f).setDuration(260L).start()
            }
        }
    }

}
