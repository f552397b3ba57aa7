package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewFeedbackInputBinding

class FeedbackInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's views directly to this LinearLayout, with no
     * extra wrapper.
     */
    internal val binding: ViewFeedbackInputBinding =
        ViewFeedbackInputBinding.inflate(LayoutInflater.from(context), this)

    var onTextChanged: ((String) -> Unit)? = null

    /**
     * The count label reads 0 of 200 before any typing, so it is never blank on first show.
     */
    init {
        orientation = VERTICAL

        // Initialize character count display
        binding.fiCount.text = resources.getString(
            R.string.fi_count,
            0,
            200
        )

        binding.fiEdit.doAfterTextChanged { s ->
            // A null Editable counts as empty, so the counter shows 0. The limit shown is fixed at
            // 200 here, and length counts UTF-16 units.
            val text = s?.toString().orEmpty()
            binding.fiCount.text = resources.getString(R.string.feedback_input_count, text.length, 200)
            onTextChanged?.invoke(text)
        }
    }
}
