/*
 * Shows each SectionTag as a pill-shaped TextView and passes taps to tagListener. Assigning tags
 * does not notify the adapter, so the owner must call notifyDataSetChanged itself, as
 * SearchEntranceHolder does.
 */
package ui.discover

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.h5.deferred.SwitchingCallback
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.SectionTag

/**
 * 搜索入口下方的标签列表
 */
 internal class SectionTagAdapter(internal val tagListener: SwitchingCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The RecyclerView is not notified when this is replaced. The caller notifies it after
     * assigning.
     */
    var tags: List<SectionTag> = emptyList()

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The root of item_section_tag must be a TextView, or this cast fails.
        val tv = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_section_tag, parent, false) as TextView
        val res = parent.resources
        tv.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(parent.context, R.color.bgTertiary))
            cornerRadius = res.getDimension(R.dimen.radius_pill_xl)
        }
        // The listener reads holder.bindingAdapterPosition when the click happens. getOrNull drops
        // clicks whose position is NO_POSITION (-1) or lies past the current list.
        return SectionTagHolder(tv).also { holder ->
            tv.setOnClickListener { tags.getOrNull(holder.bindingAdapterPosition)?.let { tagListener(it) } }
        }
    }

    /**
     * Tag text is trimmed before it is displayed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SectionTagHolder).textView.text = tags[position].text.trim().toString()
    }
}
