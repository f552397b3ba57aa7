package com.pelrarix.bwandroidvideo.ui.feature.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.databinding.ViewInvitePrimaryActionBinding

/**
 * Primary Action。
 *
 * 暴露回调：
 * - [onPrimaryTap] — 主操作按钮点击
 */
class InvitePrimaryActionView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /** Primary 按钮点击回调。 */
    var onPrimaryTap: (() -> Unit)? = null

    /**
     * The binding stays local because nothing outside reads it. The button's clicks go to
     * onPrimaryTap.
     */
    init {
        val binding = ViewInvitePrimaryActionBinding.inflate(LayoutInflater.from(context), this)
        binding.invitePrimaryBtn.setOnClickListener { onPrimaryTap?.invoke() }
    }
}
