/*
 * Handles both buttons of the nickname editor. Type 0 closes without a result. Any other type
 * trims the input, rejects it if empty or longer than 15 characters, and otherwise returns it as
 * "result_nickname" with RESULT_OK.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditNicknameActivity

class EditNicknameClickListener(
    private val activity: EditNicknameActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            else -> {
                val binding = with(activity) { createBinding() }
                val text = binding.enInput.text?.toString()?.trim().orEmpty()
                when {
                    // The empty check runs first and sees trimmed text. Input made only of spaces
                    // becomes "" and is rejected with the empty message, not the length message.
                    text.isEmpty() -> activity.showMessage(R.string.common_error, activity.getString(R.string.edit_nickname_empty))
                    text.length > 15 -> activity.showMessage(R.string.common_error, activity.getString(R.string.edit_nickname_too_long, 15))
                    else -> {
                        // The trimmed text is returned, so the caller never receives leading or
                        // trailing spaces.
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("result_nickname", text))
                        activity.finish()
                    }
                }
            }
        }
    }
}
