/*
 * Edits a single bio string and returns it to the launching page. The initial text comes in under
 * EXTRA_TEXT and the edited text goes back under the same key with RESULT_OK when Done is tapped.
 * Cancel finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profileedit

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import app.ui.applyTopInsets
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityEditBioBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditBioActivity : Hilt_EditBioActivity<ActivityEditBioBinding>() {

    override fun createBinding() = ActivityEditBioBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.ebRoot.applyTopInsets()

        // 从 Intent 读入初始值
        val initial = intent.getStringExtra(EXTRA_TEXT).orEmpty()
        binding.ebInput.setText(initial)
        // Puts the cursor after the last character so typing continues at the end of the prefilled
        // text.
        binding.ebInput.setSelection(initial.length)
        // The text listener is added only after setText, so the counter for the prefilled text has
        // to be drawn by this explicit call.
        updateCounter()

        binding.ebInput.doAfterTextChanged { updateCounter() }

        binding.ebCancel.setOnClickListener { finish() }
        binding.ebDone.setOnClickListener {
            val text = binding.ebInput.text?.toString().orEmpty()
            setResult(RESULT_OK, Intent().putExtra(EXTRA_TEXT, text))
            finish()
        }
    }

    fun updateCounter() {
        val current = binding.ebInput.text?.length ?: 0
        // Example: with "hello" in the field, the format string receives 5 and 15.
        binding.ebCounter.text = getString(R.string.ep_bio_counter_format, current, BIO_MAX_LENGTH)
    }

    companion object {
        const val EXTRA_TEXT = "extra_text"
        const val BIO_MAX_LENGTH = 15
    }
}
