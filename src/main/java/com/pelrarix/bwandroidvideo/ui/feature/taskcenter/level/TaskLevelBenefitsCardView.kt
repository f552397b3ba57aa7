/*
 * A vertical card container for the benefit list that sets its own card background, even padding
 * and elevation shadow. The shadow follows the background outline and, on API 28 and up, is
 * tinted.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pelrarix.bwandroidvideo.R

/** 等级特权列表卡 */
class TaskLevelBenefitsCardView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_tc_level_card)
        val p = resources.getDimensionPixelSize(R.dimen.space_4)
        setPadding(p, p, p, p)
        // With the outline taken from the background, the elevation shadow follows the card's
        // drawn shape.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        elevation = resources.getDimension(R.dimen.elevation_sm)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // N700 at alpha (0.5 * 255).toInt() = 127, used for both the ambient and the spot
            // shadow.
            val shadowColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.N700), (0.5f * 255).toInt())
            outlineAmbientShadowColor = shadowColor
            outlineSpotShadowColor = shadowColor
        }
    }
}
