/*
 * Code 0 dismisses the dialog and then runs onJoin; any other code only dismisses it.
 */
package app.room2

import android.view.View

class RecallClickListener(private val dialog: InviteRecallDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                dialog.dismiss()
                dialog.onJoin.invoke()
            }

            1 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
