package app.jalriza.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row with nothing to bind: the loading and the empty placeholder. */
class ButtonHolder(view: View) : RecyclerView.ViewHolder(view)
