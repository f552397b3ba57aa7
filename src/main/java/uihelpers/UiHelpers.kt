package uihelpers

import android.widget.Toast

/** Small view helpers shared by the cache and source-picker code. */
object UiHelpers {
    /** Shows [toast] for [duration] at [gravity], shifted by the given offsets. */
    @JvmStatic
    fun showToast(toast: Toast, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        toast.duration = duration
        toast.setGravity(gravity, xOffset, yOffset)
        toast.show()
    }

    /** Joins three parts of a message. */
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
