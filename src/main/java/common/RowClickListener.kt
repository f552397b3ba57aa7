package common

import android.view.View
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToMoreRowBinding

/** A tap on a more-sheet row with a switch (kind 15) flips the switch, which reports the change. */
class RowClickListener(private val row: ItemTellaToMoreRowBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        row.sdmRowSwitch.isChecked = !row.sdmRowSwitch.isChecked
    }
}
