/*
 * Holds the icon and title views found once in an inflated row, so the list adapter can bind them
 * without looking them up again.
 */
package app.kernel.control

import com.pelrarix.bwandroidvideo.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class IconTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.iconView)
    val title: TextView = view.findViewById(R.id.textView)
}
