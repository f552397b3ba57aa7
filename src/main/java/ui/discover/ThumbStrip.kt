/*
 * Turns a given RecyclerView into a looping thumbnail strip by replacing its layout manager,
 * adapter, item animator and fling listener and adding a scroll listener. The fling and scroll
 * listeners both receive this holder, so they share metrics, layoutManager, adapter and
 * lastPosition through it. A tap on a thumb scrolls it to the center, and StripScrollListener then
 * finishes the alignment.
 */
package ui.discover

import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.LoopingThumbLayoutManager
import kotlin.math.roundToInt

/**
 * 循环缩略图条：为传入的 RecyclerView 装配
 * ```
 * layoutManager: LoopingThumbLayoutManager
 * adapter: PosterStripAdapter
 * metrics: CarouselMetrics
 * ```
 * 以及吸附用的 fling 监听与滚动监听。
 */
internal class ThumbStrip(
    strip: RecyclerView,
    val metrics: CarouselMetrics,
    val onThumbSelected: (Int) -> Unit,
    val host: () -> Any?,
) {
    val stripView: RecyclerView = strip
    val layoutManager = LoopingThumbLayoutManager(metrics)
    /**
     * Each thumb tap goes to onThumbTapped with the tapped adapter position.
     */
    val adapter = PosterStripAdapter(this::onThumbTapped)
    val scroller = Scroller(strip.context, DecelerateInterpolator())
    val interpolator = DecelerateInterpolator()
    /**
     * Holds the absolute position of the last settled center, written by StripScrollListener. It
     * stays null until the first settle.
     */
    var lastPosition: Int? = null


    init {
        strip.layoutManager = layoutManager
        strip.adapter = adapter
        strip.setItemAnimator(null)
        strip.setHasFixedSize(true)
        strip.onFlingListener = SnapFlingListener(this)
        strip.addOnScrollListener(StripScrollListener(this))
    }

    /** 点击缩略图时把它滚到中心。 */
    private fun onThumbTapped(position: Int) {
        // The scroll distance is the target offset minus the current offset, for example 300 - 120
        // = 180 px. When the scroll ends, the idle pass in StripScrollListener finishes snapping
        // and reports the selection.
        val delta = layoutManager.loopModel.itemOffset(position) - layoutManager.scrollOffset
        stripView.smoothScrollBy(delta.roundToInt(), 0)
    }
}
