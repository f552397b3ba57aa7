/*
 * Sets up the check-in card as a vertical, padded container around the inflated check-in layout.
 * Its button and rule views forward taps to nullable callbacks that are read at tap time. The card
 * holds the dayBindings list but never creates or fills it itself, and colorOf is offered for
 * resolving color resources.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemTcCheckInDayBinding
import com.pelrarix.bwandroidvideo.databinding.ViewTaskCenterCheckInBinding

// 签到楼层卡片：去签到按钮 + 规则入口。
class TaskCheckInCardView(
    context: Context, attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    val binding = ViewTaskCenterCheckInBinding.inflate(LayoutInflater.from(context), this)

    // 点击事件外发点，由 host 赋值。
    var onCheckInTapped: (() -> Unit)? = null
    var onRuleTapped: (() -> Unit)? = null

    /** The day cells of the check-in row, in order; the task center reuses them across renders. */
    val dayBindings = ArrayList<ItemTcCheckInDayBinding>()

    init {
        orientation = VERTICAL
        clipChildren = false
        clipToPadding = false
        setBackgroundResource(R.drawable.task_list_card_bg)
        // Horizontal padding uses dp_32 while vertical padding has its own dimension, so each can
        // be tuned separately.
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_32)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.task_check_in_padding_vertical)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        binding.tcCheckInBtn.setOnClickListener { onCheckInTapped?.invoke() }
        binding.tcCheckInRule.setOnClickListener { onRuleTapped?.invoke() }
    }

    /**
     * Resolves the color resource to an ARGB int through ContextCompat, so the lookup uses this
     * view's context and its theme.
     */
    fun colorOf(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)
}
