/*
 * A vertical card whose progress track fill width comes from progressFraction. Callers set the
 * fraction and then call updateTrackWidth, which reads the node area's measured width, so the call
 * only takes effect after layout.
 */
package com.pelrarix.bwandroidvideo.ui.feature.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewInviteProgressTierBinding

/**
 * Progress Section。
 *
 * 暴露绑定（供外部注入/刷新数据）：
 * - [binding] — [ViewInviteProgressTierBinding]
 *
 * 暴露状态：
 * - [progressFraction] — 轨道进度 0.0–1.0
 */
class InviteProgressTierView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /** 绑定对象（外部可用于注入/刷新数据）。 */
    val binding = ViewInviteProgressTierBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 轨道进度 0.0–1.0，控制填充条宽度。
     *
     * 修改后需调用 [updateTrackWidth] 才会生效。
     */
    var progressFraction: Float = 0f

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_card_invite_code_tpl)
        val pad = resources.getDimensionPixelSize(R.dimen.x16_1px)
        setPadding(pad, pad, pad, resources.getDimensionPixelSize(R.dimen.x21_1px))
    }

    /**
     * 根据 [progressFraction] 与节点区域宽度更新轨道填充条宽度。
     *
     * 节点区域尚未测量（可用宽度不大于 0）时不做处理。
     */
    fun updateTrackWidth() {
        val dotDia = resources.getDimensionPixelSize(R.dimen.x36_1px)
        // Fill space is the area width minus two dot diameters: an area of 500 px with 50 px dots
        // gives 400 px, and a fraction of 0.25 then gives 100 px.
        val maxFill = binding.inviteNodeArea.width - dotDia * 2
        if (maxFill <= 0) return
        val lp = binding.inviteTrackFill.layoutParams
        lp.width = (maxFill * progressFraction).toInt()
        // Assigning layoutParams back makes the view request a new layout with the new width.
        binding.inviteTrackFill.layoutParams = lp
    }
}
