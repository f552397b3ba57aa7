package app.popup

import android.widget.PopupWindow

/** A popup of actions; a tapped item closes [window] and then runs its action (ItemClickListener kind 20). */
class ActionPopupMenu(val window: PopupWindow)
