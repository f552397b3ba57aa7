package sourceselect

import android.app.Dialog
import app.player.kernel.SpeedRange

/**
 * Row-pick callback of a picker sheet; [kind] selects the form. Kind 1: the kernel sheet, which
 * reports the picked kernel and then closes its dialog.
 */
class SourceCallback(
    private val kind: Int,
    private val callback: (SpeedRange) -> Unit,
    private val dialog: Dialog,
) : (SpeedRange) -> Unit {
    override fun invoke(kernel: SpeedRange) {
        when (kind) {
            1 -> {
                callback(kernel)
                dialog.dismiss()
            }
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}
