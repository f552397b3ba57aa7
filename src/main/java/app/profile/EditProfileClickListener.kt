/*
 * Routes taps on the profile editor rows by type. 0 closes the screen. 1 to 3 start the nickname,
 * bio and region editors through the activity's launchers, each seeded with the current value. 4
 * opens a bottom sheet for choosing gender. Any other type starts the avatar picker. Text edits
 * return through the launchers, while a gender choice goes straight to the presenter.
 */
package app.profile

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.pelrarix.bwandroidvideo.databinding.ViewGenderSheetBinding
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditBioActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditNicknameActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.RegionPickerActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerActivity

class EditProfileClickListener(
    private val activity: EditProfileActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            // Each editor receives the value currently held by the activity under the same key,
            // "extra_text".
            1 -> activity.nicknameLauncher.launch(
                Intent(activity, EditNicknameActivity::class.java)
                    .putExtra("extra_text", activity.nickname)
            )
            2 -> activity.bioLauncher.launch(
                Intent(activity, EditBioActivity::class.java)
                    .putExtra("extra_text", activity.bio)
            )
            3 -> activity.regionLauncher.launch(
                Intent(activity, RegionPickerActivity::class.java)
                    .putExtra("extra_text", activity.region)
            )
            // A new sheet and binding are inflated on every tap, so nothing carries over from a
            // previous sheet.
            4 -> {
                // The choice goes to the presenter, which ignores a gender equal to the current
                // one, so re-picking the same option sends no request.
                val onGenderPicked: (Int) -> Unit = { gender -> activity.presenter.updateGender(gender) }
                val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(activity)
                val binding = ViewGenderSheetBinding.inflate(LayoutInflater.from(activity))
                dialog.setContentView(binding.root)
                // The three options are tagged 0, 1 and 2 in male, female, secret order.
                binding.genderMale.setOnClickListener(GenderOptionClickListener(onGenderPicked, dialog, 0))
                binding.genderFemale.setOnClickListener(GenderOptionClickListener(onGenderPicked, dialog, 1))
                binding.genderSecret.setOnClickListener(GenderOptionClickListener(onGenderPicked, dialog, 2))
                // Cancel only dismisses, and the gender is left unchanged.
                binding.genderCancel.setOnClickListener(DialogDismissClickListener(dialog, 0))
                dialog.show()
            }
            else -> activity.avatarLauncher.launch(
                Intent(activity, AvatarPickerActivity::class.java)
                    .putExtra("extra_current", activity.avatar)
            )
        }
    }
}
