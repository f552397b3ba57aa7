/*
 * A vertical container that inflates the achievements layout into itself and exposes its binding,
 * so the activity can fill the count label and the grid.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.databinding.ViewTaskLevelAchievementsBinding

class TaskLevelAchievementsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Inflated with this view as the parent, so the layout's children sit directly in this
     * vertical LinearLayout.
     */
    val binding = ViewTaskLevelAchievementsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }
}
