package episodepicker

/**
 * Posted on the panel of [dialog] after a pick: closes the dialog if it is still showing.
 */
class PanelTask(val dialog: PickerDialog, val kind: Int) : Runnable {
    override fun run() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
