/*
 * Routes editor actions from five input owners to per-owner handlers: kind 0 is the search top
 * bar, 1 the chat dialog, 2 the comment bar, 3 the style picker, and anything else
 * DanmakuInputPanel. The owner must match its kind or the cast throws. Returning true tells the
 * TextView the action was consumed.
 */
package app.search.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.chat.ChatInputDialog
import app.layout2.DanmakuInputPanel
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchTopBarView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.CommentInputBarView
import danmaku.StylePickerDialog

class EditorActionHandler(private val owner: Any?, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> (owner as SearchTopBarView).onEditorAction(view, actionId, event)
            1 -> (owner as ChatInputDialog).onEditorAction(view, actionId, event)
            2 -> (owner as CommentInputBarView).onEditorAction(view, actionId, event)
            3 -> (owner as StylePickerDialog).onEditorAction(view, actionId, event)
            else -> (owner as DanmakuInputPanel).onEditorAction(view, actionId, event)
        }
    }

    private fun SearchTopBarView.onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var flag = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val kw = this.text.trim().toString()
            // A blank query such as "  " trims to empty, so the search action is still consumed
            // but onSearch is not called.
            if (kw.isNotEmpty()) {
                this.onSearch?.invoke(kw)
            }
            flag = true
        }
        return flag
    }

    private fun ChatInputDialog.onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Sends on any action id, Enter key included; the style picker below likewise confirms on
        // any action.
        this.sendMessage()
        return true
    }

    private fun StylePickerDialog.onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        this.confirm()
        return true
    }

    private fun CommentInputBarView.onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var flag = false
        // The comment bar and danmaku panel react only to IME_ACTION_SEND; other actions return
        // false so default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            this.submitComment()
            flag = true
        }
        return flag
    }

    private fun DanmakuInputPanel.onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            this.sendText()
            true
        } else false
    }
}
