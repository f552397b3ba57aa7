/*
 * Rules card that inflates its layout into a vertical LinearLayout with the shared card
 * background. createRuleLine builds styled text lines for rule entries.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTaskEventRulesBinding
import com.pelrarix.bwandroidvideo.ui.common.widget.CompactLineTextView

class TaskEventRulesCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding = ViewTaskEventRulesBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.tc_event_progress_card_bg)
        val pad = resources.getDimensionPixelSize(R.dimen.tc_event_card_padding)
        // Top and bottom padding come from their own dimen, so they can differ from the sides.
        val padV = resources.getDimensionPixelSize(R.dimen.tc_event_rules_padding_v)
        setPadding(pad, padV, pad, padV)
    }

    /**
     * Only builds the line. The caller must add the returned view to a container for it to show.
     */
    fun createRuleLine(text: String): CompactLineTextView {
        return CompactLineTextView(context, null).apply {
            this.text = text
            // getDimension already returns pixels, so the size is set in PX to avoid scaling it
            // twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tc_event_text_md))
            setTextColor(ContextCompat.getColor(context, R.color.tc_text_tertiary))
        }
    }
}
