package app.profile

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserGender

/**
 * One option row of the gender sheet: closes the sheet and hands the option's gender to
 * [onGenderPicked]. The sheet builds its rows with option 0 (male), 1 (female) and 2 (secret),
 * which are the raw values of MALE, FEMALE and UNKNOWN.
 */
class GenderOptionClickListener(
    private val onGenderPicked: (Int) -> Unit,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val option: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        onGenderPicked(
            when (option) {
                0 -> UserGender.MALE.raw
                1 -> UserGender.FEMALE.raw
                else -> UserGender.UNKNOWN.raw
            }
        )
    }
}
