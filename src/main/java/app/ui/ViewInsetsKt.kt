/*
 * Installs window-inset listeners on views. The original padding is kept in a view tag, so later
 * calls read the first stored value rather than the current padding. The FrameLayout variant
 * passes a top inset to a callback instead of applying it as padding.
 */
package app.ui

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelrarix.bwandroidvideo.R
import kotlin.jvm.internal.Ref

fun View.applyBottomInsets() {
    val bottom = readOrStoreInset(R.id.nav_initial_bottom, paddingBottom, this)
    val lastInsetBottom = Ref.IntRef()
    lastInsetBottom.element = -1
    ViewCompat.setOnApplyWindowInsetsListener(this, WindowInsetsPadder(lastInsetBottom, bottom))
    addOnAttachStateChangeListener(ViewAttachListener(0))
}

fun View.applyTopInsets() {
    val top = readOrStoreInset(R.id.initial_top, paddingTop, this)
    val lastInsetTop = Ref.IntRef()
    lastInsetTop.element = -1
    ViewCompat.setOnApplyWindowInsetsListener(this, WindowInsetsPadder(top, lastInsetTop))
    addOnAttachStateChangeListener(ViewAttachListener(2))
}

// Returns the padding kept under the tag; on first use stores the given padding there.
fun readOrStoreInset(tag: Int, initialPadding: Int, view: View): Int {
    return (view.getTag(tag) as? Int) ?: run {
        view.setTag(tag, initialPadding)
        initialPadding
    }
}

fun FrameLayout.applyInsetsListener(onInsets: (Int) -> Unit) {
    val lastInset = Ref.IntRef()
    lastInset.element = -1
    // Like the top-padding case of WindowInsetsPadder, but the result goes to the callback
    // instead of the padding.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val currentTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        // A zero top inset never overwrites the last positive one, so a bar that later reports 0
        // keeps the earlier value; -1 means none has been seen yet.
        if (currentTop > 0) {
            lastInset.element = currentTop
        }
        val cachedTop = lastInset.element
        val topInset = if (cachedTop >= 0) cachedTop else currentTop
        // The result is at least 50dp in pixels. For example, at density 3.0 that is 150, so a
        // 96px status bar yields 150.
        onInsets(Math.max(topInset, (50 * v.resources.displayMetrics.density + 0.5f).toInt()))
        insets
    }
    addOnAttachStateChangeListener(ViewAttachListener(3))
}
