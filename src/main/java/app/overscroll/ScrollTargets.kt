/*
 * Finds the scrollable containers in a view tree and sums up one container for the overscroll
 * code: its scroller kind, whether a controller owns its ThumbPositioner tag, and which scrolling
 * ancestors surround it. forEachScrollable recurses through ViewGroups, and describeScroll walks
 * the parent chain twice, once per ancestor test.
 */
package app.overscroll

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.tellato.SwitchFunction1
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView

/** Generic scroll-box vocabulary shared by the overscroll strategies. */
internal object ScrollTargets {
    /** Walks the subtree, invoking [visit] on each scrollable host (RecyclerView/NestedScrollView/ScrollView); never descends into one. */
    fun forEachScrollable(view: View, visit: SwitchFunction1) {
        // Scrollable hosts match before the ViewGroup case, so their children are never visited;
        // plain Views end the branch.
        when {
            view is RecyclerView || view is NestedScrollView || view is ScrollView -> visit.invoke(
                view
            )

            view is ViewGroup -> for (index in 0 until view.childCount)
                forEachScrollable(view.getChildAt(index), visit)
        }
    }

    /** What [view] is and which scrolling ancestors it has. */
    fun describeScroll(view: ViewGroup): ScrollContainerTraits = ScrollContainerTraits(
        // kind
        when {
            // Checked before RecyclerView. A RecyclerView whose layout manager scrolls both ways
            // counts as vertical, and one without a layout manager counts as OTHER.
            view is IosNestedScrollView -> ScrollContainerKind.IOS_NESTED_SCROLL
            view is RecyclerView -> when (val lm = view.layoutManager) {
                null -> ScrollContainerKind.OTHER
                else -> when {
                    lm.canScrollVertically() -> ScrollContainerKind.RECYCLER_VERTICAL
                    lm.canScrollHorizontally() -> ScrollContainerKind.RECYCLER_HORIZONTAL
                    else -> ScrollContainerKind.OTHER
                }
            }

            else -> ScrollContainerKind.OTHER
        },
        // axisClaimed
        (view.getTag(R.id.tag_overscroll_refresh) as? ThumbPositioner)?.client != null,
        // hasCustomFlingListener
        (view as? RecyclerView)?.onFlingListener != null,
        // nestedInVerticalScroller
        generateSequence<ViewParent>(view.parent) { it.parent }
            .takeWhile { it is View }
            .any { p ->
                when {
                    // The walk follows parents only while they are Views, so it stops below the
                    // window root; a NestedScrollView, a ScrollView or a vertically scrolling
                    // RecyclerView ancestor matches.
                    p is NestedScrollView || p is ScrollView -> true
                    p is RecyclerView -> p.layoutManager?.canScrollVertically() == true
                    else -> false
                }
            },
        // insideHorizontalPager
        generateSequence<ViewParent>(view.parent) { it.parent }
            .takeWhile { it is View }
            .any { p ->
                when {
                    // A horizontal ViewPager2, any HorizontalScrollView or a horizontally
                    // scrolling RecyclerView ancestor matches.
                    p is ViewPager2 -> p.orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    p is HorizontalScrollView -> true
                    p is RecyclerView -> p.layoutManager?.canScrollHorizontally() == true
                    else -> false
                }
            },
        // optedOut
        view.getTag(R.id.overscroll_mapping) == true,
    )
}
