/*
 * The top card of the level page: it inflates the hero layout, paints a radial glow behind the
 * avatar, pushes the nav row below the system bars, and forwards back taps through a nullable
 * callback. The activity fills the texts and progress through the public binding.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTaskLevelHeroBinding
import app.ui.applyTopInsets

/** 等级 hero 卡。 */
class TaskLevelHeroView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val binding = ViewTaskLevelHeroBinding.inflate(LayoutInflater.from(context), this)

    /** 点击返回键回调。 */
    var onBackTapped: (() -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.bg_tc_level_top)

        // 星光：放射渐变（中心 alpha 0.33 → 边缘透明）
        val glow = binding.tcLhGlow
        val glowColor = ContextCompat.getColor(glow.context, R.color.A400)
        // A radial gradient that fades from A400 at alpha 84 (0.33 × 255, truncated) in the center
        // to fully transparent.
        val starlight = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ColorUtils.setAlphaComponent(glowColor, (0.33f * 255).toInt()),
                ColorUtils.setAlphaComponent(glowColor, 0),
            )
        ).apply {
            shape = GradientDrawable.OVAL
            gradientType = GradientDrawable.RADIAL_GRADIENT
            // The radius is half the outer ring dimension, so the glow fades out where that
            // dimension's half-width ends.
            gradientRadius = glow.resources.getDimension(R.dimen.tc_lh_avatar_ring_outer) / 2f
        }
        glow.background = starlight

        // 状态栏/刘海视觉下沉
        binding.tcLhNavRow.applyTopInsets()

        // 头像容器按轮廓裁剪
        binding.tcLhAvatarContainer.clipToOutline = true

        // 返回键
        binding.tcLhBack.setOnClickListener {
            // Safe-call: the tap is ignored until the activity assigns the callback.
            onBackTapped?.invoke()
        }
    }
}
