/*
 * Binds each name into a row whose text colour and divider show whether its position equals
 * selected. Because selected is a var, changing it and rebinding moves the highlight. Each bound
 * row gets a click listener built from its holder and this adapter.
 */
package braderex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.player2.ItemClickListener
import app.player2.ShortsCallback
import com.pelrarix.bwandroidvideo.R

internal class NameListAdapter(
    val names: ArrayList<CharSequence>,
    var selected: Int,
    val listener: ShortsCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = names.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only NameViewHolder.
        val nameHolder = holder as NameViewHolder
        val isSelected = position == selected
        val name = names[position]
        val context = nameHolder.itemView.context
        nameHolder.title.text = name
        nameHolder.title.setTextColor(
            ContextCompat.getColor(
                context,
                if (isSelected) R.color.brand else R.color.panel_title
            )
        )
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same size whether
        // or not they are selected.
        nameHolder.divider.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        // Set on every bind, which replaces whatever listener a recycled view had before.
        nameHolder.itemView.setOnClickListener(
            ItemClickListener(
                nameHolder,
                this,
                2
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return NameViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_episode_picker, parent, false)
        )
    }
}
