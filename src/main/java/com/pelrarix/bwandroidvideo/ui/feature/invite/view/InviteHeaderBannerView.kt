/*
 * Header banner that inflates its layout into itself and gives the back and have-code buttons
 * InviteHeaderClickListener instances built with this view and the indices 0 and 1. onBackTap and
 * onHaveCodeTap are nullable fields that outside code assigns.
 */
package com.pelrarix.bwandroidvideo.ui.feature.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.invite.ui.InviteHeaderClickListener
import com.pelrarix.bwandroidvideo.databinding.ViewInviteHeaderBannerBinding

/**
 * Invite Header Banner。
 *
 * 暴露绑定（供外部注入/刷新数据）：
 * - [binding] — [ViewInviteHeaderBannerBinding]
 *
 * 暴露回调：
 * - [onHaveCodeTap] — 「I have invite code」按钮点击
 * - [onBackTap] — 返回按钮点击
 */
class InviteHeaderBannerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /** 绑定对象（外部可用于注入/刷新数据）。 */
    val binding = ViewInviteHeaderBannerBinding.inflate(LayoutInflater.from(context), this)

    /** 「I have invite code」按钮点击回调。 */
    var onHaveCodeTap: (() -> Unit)? = null

    /** 返回按钮点击回调。 */
    var onBackTap: (() -> Unit)? = null

    /**
     * binding is declared above this block, so its layout is already inflated when the listeners
     * are attached.
     */
    init {
        binding.inviteBackBtn.setOnClickListener(
            InviteHeaderClickListener(
                this,
                0
            )
        )
        binding.inviteHaveCodeBtn.setOnClickListener(
            InviteHeaderClickListener(
                this,
                1
            )
        )
    }
}
