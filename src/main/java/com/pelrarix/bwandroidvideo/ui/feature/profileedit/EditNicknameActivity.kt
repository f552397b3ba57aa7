/*
 * Edits a single nickname string in the same way as the bio editor. The current value arrives
 * under EXTRA_TEXT and the edited text is returned under that key with RESULT_OK. Cancel finishes
 * without a result. A character counter is refreshed on every text change.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profileedit

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import app.ui.applyTopInsets
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityEditNicknameBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditNicknameActivity : Hilt_EditNicknameActivity<ActivityEditNicknameBinding>() {

    override fun createBinding() = ActivityEditNicknameBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.enRoot.applyTopInsets()

        // 从 Intent 读入初始值
        val initial = intent.getStringExtra(EXTRA_TEXT).orEmpty()
        binding.enInput.setText(initial)
        // Moves the cursor to the end of the prefilled nickname.
        binding.enInput.setSelection(initial.length)
        // Draws the counter once for the initial text, because the listener registered below does
        // not see the setText above.
        updateCounter()

        binding.enInput.doAfterTextChanged { updateCounter() }

        binding.enCancel.setOnClickListener { finish() }
        binding.enDone.setOnClickListener {
            val text = binding.enInput.text?.toString().orEmpty()
            setResult(RESULT_OK, Intent().putExtra(EXTRA_TEXT, text))
            finish()
        }
    }

    fun updateCounter() {
        val current = binding.enInput.text?.length ?: 0
        // Example: for a 3-character nickname this passes 3 and NICKNAME_MAX_LENGTH, which is 15,
        // to the counter format.
        binding.enCounter.text = getString(R.string.ep_bio_counter_format, current, NICKNAME_MAX_LENGTH)
    }

    companion object {
        const val EXTRA_TEXT = "extra_text"
        const val NICKNAME_MAX_LENGTH = 15
    }
}
