/*
 * Caches Typefaces by numeric weight and holds lazy regular and bold defaults.
 */
package ui

import android.graphics.Typeface
import android.os.Build
import app.media.helpers.AppUtils

/**
 * 字体缓存
 */
object TypefaceCache {
    val regularFont = AppUtils.createUnsafeLazy { Typeface.DEFAULT }
    val boldFont = AppUtils.createUnsafeLazy { Typeface.DEFAULT_BOLD }
    val typefaceCache = HashMap<Int, Typeface>()

    /**
     * 根据字重获取Typeface
     */
    fun getTypeface(weight: Int): Typeface = typefaceCache.getOrPut(weight) {
        // Before API 28 a weight cannot be set, so 600 and up maps to DEFAULT_BOLD and, for
        // example, 500 maps to DEFAULT; getOrPut stores each result per weight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(Typeface.DEFAULT, weight, false)
        } else {
            when {
                weight >= 600 -> Typeface.DEFAULT_BOLD
                else -> Typeface.DEFAULT
            }
        }
    }
}
