/*
 * Shows an invite code with copy-code and copy-link buttons, which get InviteCodeClickListener
 * instances built with this view and the indices 0 and 1. Setting inviteCode updates the code
 * text, while inviteLink is only stored. copyCode reads inviteCode, passes it to onCopyCode,
 * switches the code button to its copied look and schedules codeResetTask 1,800 ms later.
 * clearCodeCopied switches the button back, and pending reset tasks are cancelled when the view
 * leaves the window.
 */
package com.pelrarix.bwandroidvideo.ui.feature.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.invite.ui.InviteCodeCardTask
import app.invite.ui.InviteCodeClickListener
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewInviteCodeCardBinding

/**
 * My Invite Code Card。
 *
 * 暴露绑定（供外部注入/刷新数据）：
 * - [binding] — [ViewInviteCodeCardBinding]
 * - [inviteCode] — 邀请码
 * - [inviteLink] — 邀请链接
 *
 * 暴露能力（供外部连接复制事件）：
 * - [copyCode] — 通知外部复制邀请码
 * - [clearCodeCopied] — 清除「已复制」态
 *
 * 暴露回调：
 * - [onCopyCode] — 「复制邀请码」按钮点击
 * - [onCopyLink] — 「复制链接」按钮点击
 */
class InviteCodeCardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /** 绑定对象。 */
    @JvmField
    val binding = ViewInviteCodeCardBinding.inflate(LayoutInflater.from(context), this)

    /** 「复制邀请码」按钮点击回调（点击时通知外部复制邀请码）。 */
    var onCopyCode: ((String) -> Unit)? = null

    /** 「复制连接」按钮点击回调（点击时通知外部复制邀请链接）。 */
    var onCopyLink: ((String) -> Unit)? = null

    /** 邀请码。 */
    var inviteCode: String = ""
        set(value) {
            field = value
            binding.inviteCodeText.text = value
        }

    /** 邀请链接。 */
    var inviteLink: String = ""
        set(value) {
            // Only the field is written here; no view shows the link.
            field = value
        }

    /**
     * Each task is created once, so the same instance can later be passed to removeCallbacks,
     * which matches posted runnables by identity.
     */
    private val codeResetTask = InviteCodeCardTask(this, 0)
    @JvmField
    val linkResetTask = InviteCodeCardTask(this, 1)

    init {
        setBackgroundResource(R.drawable.bg_card_invite_code_tpl)

        binding.inviteCopyCodeBtn.setOnClickListener(InviteCodeClickListener(this, 0))
        binding.inviteCopyLinkBtn.setOnClickListener(InviteCodeClickListener(this, 1))
    }

    companion object {
        /** 通知外部复制邀请码，并切换为「已复制」态，1.8s 后自动恢复。 */
        @JvmStatic
        fun copyCode(view: InviteCodeCardView) {
            val code = view.inviteCode
            // An empty code returns before the callback, the visual change and the timer.
            if (code.isEmpty()) return
            view.onCopyCode?.invoke(code)
            view.setCodeCopied(true)
            // Removing the task first restarts the delay: taps at 0 ms and 1,000 ms leave one
            // pending reset, due at 2,800 ms.
            view.removeCallbacks(view.codeResetTask)
            view.postDelayed(view.codeResetTask, 1_800)
        }

        /** 清除「已复制」态，恢复原始视觉状态。 */
        fun clearCodeCopied(view: InviteCodeCardView) {
            // setCodeCopied is private, but the companion can call it because the companion is
            // nested in the class.
            view.setCodeCopied(false)
        }
    }

    /** 切换「已复制」态，更新按钮背景、图标和文字。 */
    private fun setCodeCopied(copied: Boolean) {
        if (copied) {
            binding.inviteCopyCodeBtn.setBackgroundResource(R.drawable.bg_button_invite_gold_copied)
            binding.inviteCopyCodeIcon.setImageResource(R.drawable.icon_invite_check)
            binding.inviteCopyCodeText.setText(R.string.invite_copied_label)
        } else {
            binding.inviteCopyCodeBtn.setBackgroundResource(R.drawable.bg_button_invite_gold)
            binding.inviteCopyCodeIcon.setImageResource(R.drawable.icon_invite_copy)
            binding.inviteCopyCodeText.setText(R.string.invite_copy_code)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(codeResetTask)
        removeCallbacks(linkResetTask)
        super.onDetachedFromWindow()
    }
}
