/*
 * Shows a room code as a row of character boxes backed by a single EditText. The number of boxes
 * in the inflated container sets the maximum length. Every text change redraws the boxes and
 * passes the full current text to callback. code returns that text as typed.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.entry

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.h5.deferred.SwitchingCallback
import com.pelrarix.bwandroidvideo.R
import android.text.Editable

/**
 * 房间号输入器：每位字符显示在一个格子里，当前待输入的格子高亮。
 */
class RoomCodeInputView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {

    private val digitViews: List<TextView>
    internal val inputField: EditText
    var callback: SwitchingCallback? = null

    val code: String
        get() = inputField.text?.toString().orEmpty()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_room_code_input, this, true)
        val digitContainer = findViewById<LinearLayout>(R.id.llRoomCodeDigits)!!
        digitViews = List(digitContainer.childCount) { index ->
            digitContainer.getChildAt(index) as TextView
        }
        inputField = findViewById<EditText>(R.id.etRoomCodeInput)!!.apply {
            // Input is capped at the box count; with 6 boxes, a 7th character is dropped.
            filters = arrayOf(InputFilter.LengthFilter(digitViews.size))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    renderCode(s?.toString().orEmpty())
                    // This fires on every edit, deletions included, with the whole string, which
                    // may be partial or empty.
                    callback?.invoke(s?.toString().orEmpty())
                }
            })
        }
        // Rendering the empty code at start-up highlights the first box before any typing.
        renderCode("")
    }

    internal fun renderCode(code: String) {
        digitViews.forEachIndexed { index, textView ->
            val digit = code.getOrNull(index)
            // Uppercasing affects only what the boxes display; code still returns the original
            // case.
            textView.text = digit?.uppercaseChar()?.toString().orEmpty()
            textView.setBackgroundResource(
                if (index == code.length && code.length < digitViews.size) {
                    R.drawable.bg_room_code_digit_active
                } else {
                    R.drawable.bg_room_code_digit
                },
            )
        }
    }

    companion object {
        private const val initialIndex = 0
    }
}
