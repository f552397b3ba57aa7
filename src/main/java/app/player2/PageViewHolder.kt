package app.player2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder for one page container of [SeriesPagerAdapter]; the page view is attached when it is created. */
internal class PageViewHolder(view: View) : RecyclerView.ViewHolder(view)
