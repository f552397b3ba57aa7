/*
 * Ranking card that inflates its layout into a vertical LinearLayout. It uses the progress card's
 * background and uniform padding but keeps default child clipping.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTaskEventRankingBinding

class TaskEventRankingCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding = ViewTaskEventRankingBinding.inflate(LayoutInflater.from(context), this)
    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.tc_event_progress_card_bg)
        // One dimen for all four sides keeps the inset equal horizontally and vertically.
        val pad = resources.getDimensionPixelSize(R.dimen.tc_event_card_padding)
        setPadding(pad, pad, pad, pad)
    }
}
