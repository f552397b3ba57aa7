package player.sleeptimer

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the sleep-timer wheel: its number [label] (WheelAdapter). */
internal class WheelViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
