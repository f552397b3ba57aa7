package app.about

/** End action of the update dialog's slide-out: the dialog closes once it is off screen. */
class SlideOutRunnable(private val dialog: AppUpdateDialog, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            else -> dialog.dismiss()
        }
    }
}
