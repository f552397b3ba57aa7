/*
 * Inflates the nav bar layout into this frame, forwards back taps to onBackClick and lets the host
 * set the title; a back tap does nothing while onBackClick is null.
 */
package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.databinding.ViewHelpFeedbackNavBarBinding

/**
 * Navigation bar view for the help & feedback screen
 */
class HelpFeedbackNavBarView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding =
        ViewHelpFeedbackNavBarBinding.inflate(LayoutInflater.from(context), this)

    var onBackClick: (() -> Unit)? = null

    init {
        with(binding) {
            hfNavBack.setOnClickListener {
                onBackClick?.invoke()
            }
        }
    }

    /**
     * The binding is inflated when the view is constructed, so this can be called any time after
     * that.
     */
    fun setTitle(title: CharSequence) {
        binding.hfNavTitle.text = title
    }
}
