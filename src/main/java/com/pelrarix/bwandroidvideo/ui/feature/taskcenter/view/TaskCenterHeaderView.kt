/*
 * Inflates the task center header into a vertical strip with a rounded-bottom background, and
 * routes taps on its back, detail, growth-center, coin and VIP views to five nullable callbacks.
 * Each listener looks up its callback only when tapped, so the host can set or replace the
 * callbacks at any time, and a null callback makes that tap a no-op.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewTaskCenterHeaderBinding
import app.ui.applyTopInsets

// header：navbar 返回/明细 + 成长中心 + 金币/VIP 资产入口。
class TaskCenterHeaderView(
    context: Context, attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    val binding = ViewTaskCenterHeaderBinding.inflate(LayoutInflater.from(context), this)

    // header 点击事件外发点，由 host 赋值。
    var onBackTapped: (() -> Unit)? = null
    var onDetailTapped: (() -> Unit)? = null
    var onGrowthCenterTapped: (() -> Unit)? = null
    var onCoinTapped: (() -> Unit)? = null
    var onVipTapped: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.round_bottom_16)
        // Clipping is turned off so children may draw beyond this view's bounds and into its
        // padding.
        clipChildren = false
        clipToPadding = false
        binding.tcNavRow.applyTopInsets()
        binding.tcAvatarContainer.setClipToOutline(true)
        binding.tcNavBack.setOnClickListener { onBackTapped?.invoke() }
        binding.tcNavDetail.setOnClickListener { onDetailTapped?.invoke() }
        binding.tcGrowthCenter.setOnClickListener { onGrowthCenterTapped?.invoke() }
        binding.tcAssetCoin.setOnClickListener { onCoinTapped?.invoke() }
        binding.tcAssetVip.setOnClickListener { onVipTapped?.invoke() }
    }
}
