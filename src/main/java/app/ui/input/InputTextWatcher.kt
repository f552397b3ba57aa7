/*
 * Serves the TextWatcher callbacks of many different input views from one class, choosing the
 * behavior from kind and casting target to the type that kind expects. beforeTextChanged does
 * nothing for any kind, and onTextChanged acts only for the style preview. afterTextChanged does
 * the rest of the work, mostly refreshing counters, buttons or placeholders and passing the text
 * to the view's callback. Each kind must be paired with a target of the matching type, or the cast
 * throws ClassCastException on the first edit.
 */
package app.ui.input

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ads.AdListenerHub
import app.tellato.comment.CommentReportPage
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.DialogReviewReplyInputBinding
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view.FeedbackInputView
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditBioActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditNicknameActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchTopBarView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.CommentInputBarView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.entry.RoomCodeInputView
import danmaku.StylePreview
import app.layout2.DanmakuInputPanel
import app.review.editor.ReviewEditorDialog

/**
 * 输入框文本变化监听器
 */
class InputTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    /**
     * These are kind codes 0 to 9. Any other value falls to the else branches, where
     * afterTextChanged treats target as an AdListenerHub.
     */
    companion object {
        const val KIND_FEEDBACK_INPUT = 0
        const val KIND_EDIT_BIO = 1
        const val KIND_EDIT_NICKNAME = 2
        const val KIND_DANMAKU_INPUT = 3
        const val KIND_MY_REVIEW_EDITOR = 4
        const val KIND_SEARCH_TOP_BAR = 5
        const val KIND_COMMENT_INPUT_BAR = 6
        const val KIND_ROOM_CODE_INPUT = 7
        const val KIND_STYLE_PREVIEW = 8
        const val KIND_COMMENT_REPORT = 9
    }

    /**
     * Every branch, including else, is a no-op.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            KIND_FEEDBACK_INPUT -> Unit
            KIND_EDIT_BIO -> Unit
            KIND_EDIT_NICKNAME -> Unit
            KIND_DANMAKU_INPUT -> Unit
            KIND_MY_REVIEW_EDITOR -> Unit
            KIND_SEARCH_TOP_BAR -> Unit
            KIND_COMMENT_INPUT_BAR -> Unit
            KIND_ROOM_CODE_INPUT -> Unit
            KIND_STYLE_PREVIEW -> Unit
            KIND_COMMENT_REPORT -> Unit
            else -> Unit
        }
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            KIND_FEEDBACK_INPUT -> Unit
            KIND_EDIT_BIO -> Unit
            KIND_EDIT_NICKNAME -> Unit
            KIND_DANMAKU_INPUT -> Unit
            KIND_MY_REVIEW_EDITOR -> Unit
            KIND_SEARCH_TOP_BAR -> Unit
            KIND_COMMENT_INPUT_BAR -> Unit
            KIND_ROOM_CODE_INPUT -> Unit
            // The style preview updates its text gradient on every change from here, so its
            // afterTextChanged branch has nothing left to do.
            KIND_STYLE_PREVIEW -> (target as StylePreview).updateTextGradient()
            KIND_COMMENT_REPORT -> Unit
            else -> Unit
        }
    }
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            KIND_FEEDBACK_INPUT -> {
                // A null Editable becomes an empty string, so the counter shows 0 and the callback
                // receives "".
                val text = s?.toString().orEmpty()
                with(target as FeedbackInputView) {
                    // The current length is formatted next to the fixed 200. For example, "hello"
                    // passes 5 and 200. The length itself is not capped here.
                    binding.fiCount.text = resources.getString(R.string.feedback_input_count, text.length, 200)
                    onTextChanged?.invoke(text)
                }
            }
            KIND_EDIT_BIO -> {
                (target as EditBioActivity).updateCounter()
            }
            KIND_EDIT_NICKNAME -> {
                (target as EditNicknameActivity).updateCounter()
            }
            KIND_DANMAKU_INPUT -> {
                // The panel's binding is cast to the reply-input binding, and the text is read
                // again from its input field instead of being taken from s.
                val binding = (target as DanmakuInputPanel).binding as DialogReviewReplyInputBinding
                val text = binding.reviewReplyInput.text
                // 输入为空或仅含空白时禁用发送
                binding.reviewReplySend.isEnabled = !(text == null || text.isBlank())
            }
            KIND_MY_REVIEW_EDITOR -> {
                with(target as ReviewEditorDialog) { updateUi() }
            }
            KIND_SEARCH_TOP_BAR -> {
                with(target as SearchTopBarView) {
                    updateClearIconVisibility()
                    // While suppressTextChange is set, only the clear icon updates and the
                    // listener receives nothing. Otherwise the listener gets the text, or "" when
                    // it is null.
                    if (!suppressTextChange) {
                        onTextChanged?.invoke(s?.toString().orEmpty())
                    }
                }
            }
            KIND_COMMENT_INPUT_BAR -> {
                with(target as CommentInputBarView) {
                    // The placeholder hides only while the input is active and holds text. Active
                    // with "a" hides it, while inactive with text, or active and empty, shows it.
                    binding.inputPlaceholder.visibility =
                        if (isInputActive && !s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            KIND_ROOM_CODE_INPUT -> {
                val code = s?.toString().orEmpty()
                with(target as RoomCodeInputView) {
                    renderCode(code)
                    // After rendering, the view's own code property is reported to the callback,
                    // not the local string built from s.
                    callback?.invoke(this.code)
                }
            }
            // This kind is handled in onTextChanged instead.
            KIND_STYLE_PREVIEW -> Unit
            KIND_COMMENT_REPORT -> {
                (target as CommentReportPage).updateCounter()
            }
            else -> {
                (target as AdListenerHub).onInputChanged()
            }
        }
    }
}
