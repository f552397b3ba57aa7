package app.cast

class SheetSlideRunnable(private val owner: SheetDialog, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 performs the dialog's real dismissal. Any other mode plays the slide-in.
                owner.dismissSuper()
            }
            else -> {
                // Starts one sheet height below its resting place, then slides up to 0 over 260
                // ms.
                // Throws if run before SheetDialog.onCreate has set sheet.
                val sheet = owner.sheet!!
                sheet.translationY = sheet.height.toFloat()
                sheet.animate().translationY(0.0f).setDuration(260L).start()
            }
        }
    }
}
