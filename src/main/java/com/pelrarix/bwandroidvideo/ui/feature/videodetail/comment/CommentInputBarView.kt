/*
 * A comment input bar with a collapsed and an expanded state. Tapping the bubble or the
 * placeholder only fires onRequestFocus, and the host must then call showReplyTarget to expand the
 * bar and raise the keyboard. isInputActive and replyToId are shared by showReplyTarget, hideInput
 * and the text watcher. submitComment hands the trimmed text and the current replyToId to onSend
 * but does not clear the field. The host resets the bar by calling hideInput.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewCommentInputBarBinding
import image.loadImage

class CommentInputBarView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * The layout is inflated with this view as its parent, so its views become children of the
     * bar.
     */
    internal val binding = ViewCommentInputBarBinding.inflate(LayoutInflater.from(context), this)

    /** 回复目标；null = 主评论 */
    internal var replyToId: Int? = null

    /** 输入栏是否展开（显示输入框） */
    internal var isInputActive: Boolean = false

    /** 发送回调：(内容, 回复目标id?) */
    var onSend: ((content: String, replyToId: Int?) -> Unit)? = null

    /** 请求外层激活输入（点击输入气泡 / 占位符时回调） */
    var onRequestFocus: (() -> Unit)? = null

    init {
        orientation = VERTICAL

        binding.inputBubble.setOnClickListener { onRequestFocus?.invoke() }
        binding.inputPlaceholder.setOnClickListener { onRequestFocus?.invoke() }
        binding.inputReplyClose.setOnClickListener { hideInput() }
        binding.inputSend.setOnClickListener { submitComment() }

        // The IME action submits just like the send button. Returning true consumes the event.
        binding.inputEdit.setOnEditorActionListener { _, _, _ ->
            submitComment()
            true
        }
        binding.inputEdit.doAfterTextChanged {
            // 仅在展开态同步发送按钮与占位符
            if (!isInputActive) return@doAfterTextChanged
            val hasText = !binding.inputEdit.text.isNullOrEmpty()
            binding.inputSend.visibility = if (hasText) VISIBLE else GONE
            binding.inputPlaceholder.visibility = if (hasText) GONE else VISIBLE
        }
    }

    fun setAvatar(url: String?) {
        binding.inputAvatar.loadImage(url)
    }

    fun setPlaceholder(@StringRes textRes: Int) {
        binding.inputPlaceholder.setText(textRes)
    }

    /** 激活输入：有回复目标时显示回复栏，展开输入框并弹出键盘 */
    fun showReplyTarget(replyToNickname: String?, filledReplyToId: Int?) {
        replyToId = filledReplyToId
        // A null nickname leaves any reply bar already shown untouched, while replyToId is still
        // overwritten above.
        if (replyToNickname != null) {
            binding.inputReplyBar.isVisible = true
            binding.inputReplyLabel.text =
                context.getString(R.string.comments_reply_to, replyToNickname)
        }
        // When the bar is already expanded, this guard keeps a repeated call, such as switching
        // the reply target, from resetting visibilities. Focus and the keyboard are still
        // requested.
        if (!isInputActive) {
            isInputActive = true
            binding.inputEdit.isVisible = true
            binding.inputPlaceholder.isVisible = binding.inputEdit.text.isNullOrEmpty()
            binding.inputSend.isVisible = true
        }
        binding.inputEdit.requestFocus()
        // 直接弹键盘
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(binding.inputEdit, InputMethodManager.SHOW_IMPLICIT)
    }

    /** 收起输入：清空输入、重置状态 */
    fun hideInput() {
        // While the bar is collapsed this returns early, so replyToId is not cleared.
        if (!isInputActive) return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.inputEdit.windowToken, 0)
        binding.inputEdit.clearFocus()
        // The flag must go false before setText(""), because clearing the text fires
        // doAfterTextChanged. The watcher then returns early instead of showing the placeholder
        // and hiding send itself.
        isInputActive = false
        binding.inputEdit.setText("")
        binding.inputEdit.visibility = GONE
        binding.inputPlaceholder.visibility = VISIBLE
        binding.inputSend.visibility = GONE
        replyToId = null
        binding.inputReplyLabel.text = ""
        binding.inputReplyBar.isVisible = false
    }

    /** trim → 空禁发；有内容 → onSend(content, replyToId) */
    fun submitComment() {
        // For example, "  hi " becomes "hi". Text that is only whitespace becomes empty and onSend
        // is never called.
        val content = binding.inputEdit.text?.toString().orEmpty().trim()
        if (content.isEmpty()) return
        onSend?.invoke(content, replyToId)
    }
}
