package ui

import android.graphics.Typeface

/**
 * The font weights the app draws text in, each with its CSS-style numeric weight.
 */
enum class FontWeight(val weight: Int) {
    REGULAR(400),
    MEDIUM(500),
    SEMIBOLD(600),
    ;

    /** The default typeface at this weight, cached per weight. */
    fun toTypeface(): Typeface = TypefaceCache.getTypeface(weight)

    /** Same as [toTypeface]. */
    fun typeface(): Typeface = toTypeface()
}
