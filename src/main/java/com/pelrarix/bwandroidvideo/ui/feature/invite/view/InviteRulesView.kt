/*
 * A collapsible rules card in which the expanded flag drives content visibility and chevron
 * rotation through updateExpandedState. Header taps flip the flag and animate, while init applies
 * the state without animation. Because expanded has no custom setter, code that changes it must
 * call updateExpandedState itself.
 */
package com.pelrarix.bwandroidvideo.ui.feature.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewInviteRulesBinding

/**
 * Collapsible Information Area。
 *
 * 默认折叠状态，点击标题行切换展开/折叠。
 * 展开时箭头旋转 180°，同时内容区可见。
 *
 * 暴露绑定（供外部注入/刷新数据）：
 * - [binding] — [ViewInviteRulesBinding]
 *
 * 暴露状态：
 * - [expanded] — 当前折叠/展开状态，外部可读取或切换
 */
class InviteRulesView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /** 绑定对象（外部可用于注入/刷新数据）。 */
    val binding = ViewInviteRulesBinding.inflate(LayoutInflater.from(context), this)

    /** 当前是否展开（默认 false，折叠）。 */
    var expanded: Boolean = false

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_card_invite_code_tpl)
        updateExpandedState(false)
        binding.inviteRulesHeader.setOnClickListener {
            expanded = !expanded
            updateExpandedState(true)
        }
    }

    /**
     * 更新折叠/展开视觉状态。
     *
     * @param animated `true` 时箭头带旋转动画，`false` 时直接切换。
     */
    fun updateExpandedState(animated: Boolean) {
        // Content visibility switches at once even when animated; only the chevron turns over 250
        // ms.
        binding.inviteRulesContent.visibility = if (expanded) VISIBLE else GONE
        val targetRotation = if (expanded) 180f else 0f
        if (animated) {
            // rotation() targets an absolute angle, so quick repeated taps head for 0 or 180
            // rather than adding up.
            binding.inviteRulesChevron.animate()
                .rotation(targetRotation)
                .setDuration(250)
                .start()
        } else {
            binding.inviteRulesChevron.rotation = targetRotation
        }
    }
}
