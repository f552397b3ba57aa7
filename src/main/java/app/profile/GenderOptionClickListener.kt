package app.profile

import android.view.View

/**
 * One option row of the gender sheet: closes the sheet and hands [gender] to [onGenderPicked].
 */
class GenderOptionClickListener(
    private val onGenderPicked: (Int) -> Unit,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val gender: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        onGenderPicked(gender)
    }
}
