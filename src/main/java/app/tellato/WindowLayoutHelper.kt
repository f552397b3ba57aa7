package app.tellato

import android.graphics.ImageDecoder
import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Calls that exist only on newer API levels, kept apart so callers can guard them with one
 * SDK check: the display-cutout mode of window attributes (API 28) and the ImageDecoder options
 * (API 28).
 */
@RequiresApi(28)
object WindowLayoutHelper {
    /** Lets a full-screen window lay out into the cutout along the short edges. */
    @JvmStatic
    fun applyCutoutMode(params: WindowManager.LayoutParams) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    @JvmStatic
    fun applyDisplayCutoutMode(params: WindowManager.LayoutParams) = applyCutoutMode(params)

    @JvmStatic
    fun applyLayoutAttributes(params: WindowManager.LayoutParams) = applyCutoutMode(params)

    /** Restores a cutout mode saved earlier from the same attributes. */
    @JvmStatic
    fun setCutoutMode(params: WindowManager.LayoutParams, mode: Int) {
        params.layoutInDisplayCutoutMode = mode
    }

    @JvmStatic
    fun useSoftwareAllocator(decoder: ImageDecoder) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

    @JvmStatic
    fun useHardwareAllocator(decoder: ImageDecoder) {
        decoder.allocator = ImageDecoder.ALLOCATOR_HARDWARE
    }

    /** Lets the decoder trade quality for memory, as RGB_565 does. */
    @JvmStatic
    fun useRgb565(decoder: ImageDecoder) {
        decoder.memorySizePolicy = ImageDecoder.MEMORY_POLICY_LOW_RAM
    }
}
