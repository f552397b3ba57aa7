/*
 * Inflates the header layout into this frame and forwards taps on its two buttons to callbacks the
 * host assigns; a tap does nothing while the matching callback is null.
 */
package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.databinding.ViewHelpFeedbackHeaderBinding

/**
 * Header view for the help & feedback screen with action buttons
 */
class HelpFeedbackHeaderView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding =
        ViewHelpFeedbackHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The callback is read when the tap happens, so it can be set or replaced at any time after
     * construction.
     */
    var onMyFeedbackClick: (() -> Unit)? = null
    var onSubmitFeedbackClick: (() -> Unit)? = null

    init {
        with(binding) {
            hfHeaderMy.setOnClickListener {
                onMyFeedbackClick?.invoke()
            }

            hfHeaderSubmit.setOnClickListener {
                onSubmitFeedbackClick?.invoke()
            }
        }
    }
}
