/*
 * Pads a view by the top or the bottom system bar inset, depending on which constructor built it:
 * (padding, ref) gives top mode 0 and (ref, padding) gives bottom mode 1. The shared IntRef keeps
 * the last positive inset, so a later zero reading keeps the earlier padding. A negative value in
 * it means none has been seen yet, and the current inset is used instead.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

class WindowInsetsPadder : OnApplyWindowInsetsListener {
    val mode: Int
    val baseValue: Int
    val cache: Ref.IntRef

    constructor(topBasePadding: Int, stableTopRef: Ref.IntRef) {
        mode = 0
        baseValue = topBasePadding
        cache = stableTopRef
    }

    constructor(stableBottomRef: Ref.IntRef, baseBottomPadding: Int) {
        mode = 1
        cache = stableBottomRef
        baseValue = baseBottomPadding
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                var pipActive = false
                
                var current: Context? = view.context
                // Unwraps context wrappers up to the first Activity. If none is found,
                // picture-in-picture counts as off.
                while (current is ContextWrapper) {
                    if (current is Activity) {
                        pipActive = current.isInPictureInPictureMode
                        break
                    }
                    current = current.baseContext
                }

                val base = baseValue
                // In picture-in-picture only the base padding is applied, with no bar inset and no
                // minimum.
                if (pipActive) {
                    view.setPadding(view.paddingLeft, base, view.paddingRight, view.paddingBottom)
                } else {
                    val currentTop = systemBars.top
                    if (currentTop > 0) {
                        cache.element = currentTop
                    }
                    
                    val storedTop = cache.element
                    val actualTop = if (storedTop >= 0) storedTop else currentTop
                    // The top part is at least 50dp. For example, at density 3 with top 0 and
                    // nothing cached, the padding is base + 150.
                    val fullHeight = Math.max(actualTop, (50 * view.resources.displayMetrics.density + 0.5f).toInt())
                    
                    view.setPadding(view.paddingLeft, base + fullHeight, view.paddingRight, view.paddingBottom)
                }
                return insets
            }
            else -> {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val currentBottom = bars.bottom
                if (currentBottom > 0) {
                    cache.element = currentBottom
                }
                
                val storedBottom = cache.element
                val actualBottom = if (storedBottom >= 0) storedBottom else currentBottom
                // The bottom mode has no minimum: base 8 with a 48-pixel bar gives 56.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, baseValue + actualBottom)
                return insets
            }
        }
    }
}
