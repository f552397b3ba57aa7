package common

import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Display-cutout mode of window attributes (API 28), kept apart so callers guard it with one SDK check. */
@RequiresApi(28)
object CutoutHelper {
    /** Restores a cutout mode saved earlier from the same attributes. */
    @JvmStatic
    fun setCutoutMode(params: WindowManager.LayoutParams, mode: Int) {
        params.layoutInDisplayCutoutMode = mode
    }

    /** Lets the window lay out into the cutout on every edge. */
    @JvmStatic
    fun setCutoutAlways(params: WindowManager.LayoutParams) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
