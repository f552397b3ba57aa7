/*
 * Horizontal search bar wrapping a text input with cancel, clear and entry icon buttons, plus
 * callback fields for text changes, search, cancel and entry icon clicks. The text property is
 * where programmatic edits go: it raises suppressTextChange around setText, moves the cursor to
 * the end and refreshes the clear icon, which shows only while the input is focused and non-empty.
 */
package com.pelrarix.bwandroidvideo.ui.feature.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewSearchTopBarBinding
import app.ui.listeners.FocusChangeDispatcher
import app.search.listener.EditorActionHandler
import app.ui.input.InputTextWatcher

class SearchTopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    companion object {
        private const val INITIAL_FLAGS = 0
    }

    val binding: ViewSearchTopBarBinding = ViewSearchTopBarBinding.inflate(LayoutInflater.from(context), this)

    // Flag to control whether text changes should trigger listener
    var suppressTextChange: Boolean = INITIAL_FLAGS == 1

    var onTextChanged: ((String) -> Unit)? = null
    var onSearch: ((String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onEntryIconClick: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        binding.input.addTextChangedListener(InputTextWatcher(this, InputTextWatcher.KIND_SEARCH_TOP_BAR))

        // Handle focus changes to show/hide clear icon
        binding.input.onFocusChangeListener = FocusChangeDispatcher(this, 2)

        binding.input.setOnEditorActionListener(EditorActionHandler(this, 0))
        binding.cancel.setOnClickListener { onCancel?.invoke() }
        binding.entryIcon.setOnClickListener {
            clearFocusAndHideKeyboard()
            onEntryIconClick?.invoke()
        }

        // Clear input on X icon click
        binding.clearInput.setOnClickListener {
            // Goes through the text setter, so the clear is wrapped in the suppression flag and
            // the clear icon is hidden afterwards because the input is now empty.
            text = ""
        }
    }

    fun clearFocusAndHideKeyboard() {
        // If the input method service is unavailable the keyboard call is skipped, but focus is
        // still cleared.
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(windowToken, INITIAL_FLAGS)
        binding.input.clearFocus()
    }

    fun updateClearIconVisibility() {
        val hasFocus = binding.input.hasFocus()
        val hasText = !binding.input.text.isNullOrEmpty()
        binding.clearInput.visibility = if (hasFocus && hasText) View.VISIBLE else View.GONE
    }

    val entryIcon: View
        get() = binding.entryIcon

    var text: String
        get() = binding.input.text?.toString().orEmpty()
        set(value) {
            // The flag is true only for the duration of setText, so code checking it during this
            // change sees it set, and it is false again for user typing.
            suppressTextChange = true
            binding.input.setText(value)
            binding.input.setSelection(value.length)
            suppressTextChange = false
            updateClearIconVisibility()
        }

    fun setPlaceholder(word: String?) {
        // Null, empty or whitespace-only words fall back to the default hint resource.
        if (word != null && word.isNotBlank()) {
            binding.input.hint = word
        } else {
            binding.input.setHint(R.string.search_rule_in_site)
        }
    }
}
