/*
 * Turns off overscroll effects on a RecyclerView, or on a ViewPager2's first child when that child
 * is a RecyclerView, with all of them sharing one factory.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

val flatEdgeFactory = FlatEdgeEffectFactory()

fun RecyclerView.applyFlatEdgeEffect() {
    overScrollMode = View.OVER_SCROLL_NEVER
    edgeEffectFactory = flatEdgeFactory
}

fun ViewPager2.applyFlatEdgeEffectToPager() {
    (getChildAt(0) as? RecyclerView)?.applyFlatEdgeEffect()
}
