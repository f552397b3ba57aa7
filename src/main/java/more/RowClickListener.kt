package more

import android.app.Dialog
import android.view.View
import app.options.OptionCallbacks
import app.velriro.SettingsBinder

/**
 * A row of the short-drama more sheet: the sheet closes, then the row's action runs. A row that
 * opens another sheet ([handsOff]) first hands the card's fit on to that sheet.
 */
class RowClickListener(private val sheet: SettingsBinder, private val onClick: () -> Unit, private val handsOff: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (handsOff) (sheet.second as OptionCallbacks).handOff()
        (sheet.first as Dialog).dismiss()
        onClick()
    }
}
