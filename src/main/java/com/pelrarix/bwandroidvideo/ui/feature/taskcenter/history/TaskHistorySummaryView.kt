/*
 * Summary card for the history page. It inflates its layout into a ConstraintLayout, pads it
 * evenly and gives it an elevated shadow shaped by its background drawable.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTaskHistorySummaryBinding
import com.google.android.material.color.MaterialColors

class TaskHistorySummaryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding = ViewTaskHistorySummaryBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.tc_history_summary_bg)
        val pad = resources.getDimensionPixelSize(R.dimen.tc_event_card_padding)
        setPadding(pad, pad, pad, pad)

        outlineProvider = ViewOutlineProvider.BACKGROUND
        elevation = resources.getDimension(R.dimen.tc_history_card_elevation)
        // The shadow color setters exist only from API 28; below that the default shadow color
        // stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Resolved from the view's theme attribute and used for both the spot and ambient
            // shadows.
            val c = MaterialColors.getColor(this, R.attr.bcStyleShadowColor)
            outlineSpotShadowColor = c
            outlineAmbientShadowColor = c
        }

    }
}
