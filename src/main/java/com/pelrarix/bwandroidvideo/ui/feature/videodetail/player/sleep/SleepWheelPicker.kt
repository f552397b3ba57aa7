/*
 * Shows a vertical, snapping wheel of integers, built from a RecyclerView inside a FrameLayout.
 * setValues installs the list and the selected value. scrollToSelected pads the list so the
 * selected item sits centred once the view has a height. When a scroll settles, the snapped item's
 * value becomes selectedValue, the wheel is re-aligned and onValueChanged is called. Every scroll
 * step fades items again by their distance from the centre.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

class SleepWheelPicker(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    internal val itemHeight = resources.getDimensionPixelSize(R.dimen.dp_36)
    internal val recyclerView = RecyclerView(context)
    internal val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    internal val snapHelper = LinearSnapHelper()
    /**
     * Must match the adapter's list, because the settle handler maps adapter positions into this
     * list; setValues keeps the two in step.
     */
    internal var values: List<Int> = emptyList()
    var selectedValue: Int = 0
        internal set
    var onValueChanged: ((Int) -> Unit)? = null

    /**
     * Changing the colour rebinds every item so that visible rows pick it up.
     */
    var wheelTextColor: Int = ContextCompat.getColor(context, R.color.text_1)
        set(value) {
            field = value
            recyclerView.adapter?.notifyDataSetChanged()
        }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.clipToPadding = false
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateItemAlphas()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    // If there is no view to snap to, the selection is left unchanged.
                    val snap = snapHelper.findSnapView(layoutManager) ?: return
                    val position = layoutManager.getPosition(snap)
                    // A position outside values keeps the current selection.
                    val next = values.getOrElse(position) { selectedValue }
                    selectedValue = next
                    scrollToSelected()
                    updateItemAlphas()
                    // Called on every settle, even if the value did not change.
                    onValueChanged?.invoke(next)
                }
            },
        )
    }

    /**
     * Call this after construction to fill the wheel; a value that is not in the list falls back
     * to the first item when scrolling.
     */
    fun setValues(value: Int, list: List<Int>) {
        values = list
        selectedValue = value
        recyclerView.adapter = WheelAdapter(list)
        scrollToSelected()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Keep the parent (e.g. a bottom sheet) from stealing the wheel's vertical drag.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Padding depends on height, so it is recomputed whenever the size changes.
        scrollToSelected()
    }

    fun scrollToSelected() {
        // Before layout the height is 0, so the work waits for onSizeChanged.
        if (height == 0 || values.isEmpty()) return
        // Pad so the first and last items can be centred in the view.
        val padding = ((height - itemHeight) / 2).coerceAtLeast(0)
        // With height 180 and itemHeight 36, the padding is 72 above and below, which leaves the
        // item at offset 0 centred at 90.
        recyclerView.setPadding(0, padding, 0, padding)
        val index = values.indexOf(selectedValue).coerceAtLeast(0)
        layoutManager.scrollToPositionWithOffset(index, 0)
        // Posted so that alphas are computed after the scroll has been laid out.
        post { updateItemAlphas() }
    }

    fun updateItemAlphas() {
        if (height == 0) return
        val centerY = height / 2f
        // Fade items by their distance from the vertical centre.
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCenter = (child.top + child.bottom) / 2f
            val distance = kotlin.math.abs(childCenter - centerY)
            // With centerY 90, an item 45 away gets 1 - 0.5 * 0.7 = 0.65; at a distance of 90 or
            // more it is clamped to 0.3.
            child.alpha = (1f - distance / centerY * 0.7f).coerceIn(0.3f, 1f)
        }
    }

    private inner class WheelAdapter(private val numbers: List<Int>) :
        RecyclerView.Adapter<WheelViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WheelViewHolder {
            val tv = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sleep_timer_option, parent, false) as TextView
            // Each row is forced to itemHeight so that the padding arithmetic in scrollToSelected
            // holds.
            tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
            return WheelViewHolder(tv)
        }

        override fun onBindViewHolder(holder: WheelViewHolder, position: Int) {
            val number = numbers[position]
            holder.textView.text = "$number"
            holder.textView.setTextColor(wheelTextColor)
            holder.itemView.scaleX = 1.0f
            holder.itemView.scaleY = 1.0f
        }

        override fun getItemCount(): Int = numbers.size
    }

    private class WheelViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
