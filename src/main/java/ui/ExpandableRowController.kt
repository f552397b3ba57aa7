/*
 * Tracks whether a text row is collapsed or expanded and shows a matching toggle label. The row
 * constructor routes clicks on the row and on its label to a ClickRouter. updateView maps the two
 * flags to the label's text and visibility. The property pairs and the refresh methods are aliases
 * over the same state.
 */
package ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.about.DeferredActionRunnable
import app.tellato.detail2.DividerViewHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.RankingPageView
import ui.discover.ClickRouter
import java.util.concurrent.locks.ReentrantLock

/**
 * 通用展开行控制器
 */
class ExpandableRowController {
    val primaryView: Any
    val secondaryView: Any
    var expanded = false
    var collapsed = false

    // 持有一把锁及其条件变量
    constructor() {
        val lock = ReentrantLock()
        primaryView = lock
        secondaryView = lock.newCondition()
        collapsed = true
    }

    /**
     * Only this constructor stores a TextView as secondaryView, and updateView requires one there.
     */
    constructor(row: ConstraintLayout, primaryView: TextView, secondaryView: TextView) {
        this.primaryView = primaryView
        this.secondaryView = secondaryView
        val routeClick = ClickRouter(this, 12)
        row.setOnClickListener(routeClick)
        secondaryView.setOnClickListener(routeClick)
    }

    constructor(primaryView: RankingPageView) {
        this.primaryView = primaryView
        secondaryView = DeferredActionRunnable(this, 25)
    }

    /** The row's text (the row constructor's primary view). */
    val text: Any get() = primaryView
    val textView: Any get() = primaryView

    /** Whether the collapsed text is cut off, so the row shows its expand label (not collapsed). */
    var overflowing: Boolean
        get() = !collapsed
        set(value) { collapsed = !value }
    /**
     * ellipsized and overflowing both write collapsed inversely, so setting ellipsized=true leaves
     * collapsed=false.
     */
    var ellipsized: Boolean
        get() = overflowing
        set(value) { overflowing = value }

    fun refresh() = updateView()
    fun refreshToggle() = updateView()

    /**
     * collapsed wins over expanded: collapsed=true hides the label whatever expanded is;
     * collapsed=false with expanded=true shows the collapse text; both false shows the expand
     * text.
     */
    fun updateView() {
        val state = if (collapsed) DividerViewHolder.COLLAPSE
            else if (expanded) DividerViewHolder.EXPAND
            else DividerViewHolder.HIDDEN

        val label = secondaryView as TextView
        when (state) {
            DividerViewHolder.COLLAPSE -> label.visibility = View.GONE

            DividerViewHolder.EXPAND -> {
                label.setText(R.string.onboarding_collapse)
                label.visibility = View.VISIBLE
            }

            DividerViewHolder.HIDDEN -> {
                label.setText(R.string.onboarding_expand)
                label.visibility = View.VISIBLE
            }
        }
    }
}
