package app.jalriza.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The quick-entry row; its three buttons get their listeners when the row is made. */
class QuickEntryHolder(view: View) : RecyclerView.ViewHolder(view)
