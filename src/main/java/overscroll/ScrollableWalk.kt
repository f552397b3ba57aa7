package overscroll

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [visit] on each scrollable host (RecyclerView, NestedScrollView, ScrollView) in this
 * subtree, this view included. A host ends the walk: scrollables inside it are not visited.
 */
fun View.forEachScrollable(visit: View.() -> Unit) {
    when (this) {
        is RecyclerView, is NestedScrollView, is ScrollView -> visit()
        is ViewGroup -> for (index in 0 until childCount) getChildAt(index).forEachScrollable(visit)
    }
}

/** Turns off the system's edge glow/stretch on this scrollable; the app draws its own overscroll. */
fun View.disablePredictive() {
    overScrollMode = View.OVER_SCROLL_NEVER
}
