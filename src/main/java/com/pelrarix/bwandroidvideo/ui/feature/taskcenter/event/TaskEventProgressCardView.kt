/*
 * Card container for event progress. It inflates its layout into a vertical LinearLayout and gives
 * it the shared card background and equal padding on all four sides.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTaskEventProgressBinding

class TaskEventProgressCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding = ViewTaskEventProgressBinding.inflate(LayoutInflater.from(context), this)
    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.tc_event_progress_card_bg)
        val pad = resources.getDimensionPixelSize(R.dimen.tc_event_card_padding)
        setPadding(pad, pad, pad, pad)
        // Lets children draw past the card's bounds and padding instead of being cut off.
        clipChildren = false
    }
}
