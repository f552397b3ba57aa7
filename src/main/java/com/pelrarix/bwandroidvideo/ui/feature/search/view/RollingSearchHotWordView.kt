/*
 * TextSwitcher that shows one search hint at a time and, while it has more than one word and its
 * window is visible, advances to the next word every five seconds. updateWords replaces the list
 * and restarts from the first word; rollRunnable and scheduleNext form a self-repeating loop
 * through postDelayed, which visibility changes and detaching stop or restart.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.annotation.ColorInt
import com.pelrarix.bwandroidvideo.R
import app.search.listener.SearchHintSource
import app.search.listener.HotWordViewFactory
import ui.FontWeight

/**
 * Search hot word roller that shows one word at a time
 * and switches to the next one at a fixed interval.
 */
class RollingSearchHotWordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : TextSwitcher(context, attrs) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    internal var words: List<String> = emptyList()
    /**
     * Starts as FALLBACK, so a first updateWords call with that type skips restyling the child
     * text views.
     */
    private var type: SearchHintSource = SearchHintSource.FALLBACK
    private var currentIndex = INITIAL_INDEX
    @JvmField internal val typeface: Typeface = FontWeight.REGULAR.toTypeface()

    // Shows the next word and schedules the following one
    internal val rollRunnable = Runnable {
        if (words.size > 1) {
            // Wraps around: with three words, index 2 becomes (2 + 1) % 3 = 0.
            currentIndex = (currentIndex + 1) % words.size
            setText(words[currentIndex])
        }
        scheduleNext()
    }

    internal var rolling = false
    @JvmField internal var wordColor: Int? = null

    init {
        isClickable = false
        isFocusable = false
        setFactory(HotWordViewFactory(this))
    }

    fun updateWords(words: List<String>, type: SearchHintSource) {
        // Early exit - avoid unnecessary work
        if (type == this.type && words == this.words) return

        // Only a change of type restyles the existing child text views with the 14 size dimension
        // and the regular typeface.
        this.takeIf { it.type != type }?.apply {
            this.type = type
            for (i in 0 until childCount) {
                val child = getChildAt(i) as? TextView
                child?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.txt_size_14))
                child?.setTypeface(typeface)
            }
        }

        this.words = words
        currentIndex = INITIAL_INDEX

        // Drops any pending roll so the old five-second countdown cannot advance the new list.
        removeCallbacks(rollRunnable)

        // Update the initial word immediately
        setCurrentText(this.words.firstOrNull() ?: "")

        // Start the rolling animation after an interval
        rolling = this.words.size > 1
        scheduleNext()
    }

    fun scheduleNext() {
        // Removing before posting keeps at most one roll pending, so repeated calls from
        // visibility changes do not stack timers; if any condition fails the pending roll is just
        // cancelled.
        if (rolling && words.size > 1 && windowVisibility == View.VISIBLE) {
            removeCallbacks(rollRunnable)
            postDelayed(rollRunnable, 5_000L)
        } else {
            removeCallbacks(rollRunnable)
        }
    }

    /**
     * Null when the list is empty, since the index is then 0 with no element.
     */
    val currentWord: String?
        get() = words.getOrNull(currentIndex)

    override fun onDetachedFromWindow() {
        removeCallbacks(rollRunnable)
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        scheduleNext()
    }

    fun setWordColor(@ColorInt color: Int) {
        wordColor = color
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.setTextColor(color)
        }
    }

    // Shows the given words as hot words
    fun setWords(newWords: List<String>) {
        updateWords(newWords, SearchHintSource.HOT_WORD)
    }
}
