/*
 * Turns a settings row tap into one of two actions chosen by an integer code. Code 1 opens a
 * confirmation dialog for clearing the cache, and its confirm button hands off to
 * ConfirmDialogClickListener with code 1. Every other code, including 0, opens the login screen.
 */
package app.injection

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import userdetail.ConfirmDialogClickListener

class SettingsClickListener(
    private val activity: SettingsActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            // Codes other than 1 fall through to the same login intent as 0.
            when (action) {
                0 -> startActivity(Intent(this, LoginActivity::class.java))

                1 -> {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.confirm_clear_cache_title)
                        .setMessage(R.string.confirm_clear_cache_message)
                        .setNegativeButton(R.string.confirm_cancel, null)
                        .setPositiveButton(
                            R.string.confirm_clear_cache_positive,
                            ConfirmDialogClickListener(this, 1),
                        )
                        .show()
                }

                else -> startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }
}
