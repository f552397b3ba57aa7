/*
 * Handles both buttons of the bio editor. Type 0 closes the screen without a result. Any other
 * type reads the input, trims it, and then either shows an error or returns the text as
 * "result_bio" with RESULT_OK and finishes. Empty text is accepted here.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditBioActivity

class EditBioClickListener(
    private val activity: EditBioActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            else -> {
                val binding = with(activity) { createBinding() }
                val text = binding.ebInput.text?.toString()?.trim().orEmpty()
                when {
                    // The limit applies after trimming, so "  abc  " is checked as "abc". A
                    // 16-character bio keeps the screen open, and 15 is passed into the message.
                    text.length > 15 ->
                        activity.showMessage(
                            R.string.common_error,
                            activity.getString(R.string.edit_bio_too_long, 15)
                        )
                    else -> {
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("result_bio", text))
                        activity.finish()
                    }
                }
            }
        }
    }
}
