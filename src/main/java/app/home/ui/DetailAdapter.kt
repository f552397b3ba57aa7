/*
 * Binds DetailItem values into movie detail cards: two images loaded through Coil, a title, a
 * joined info line and a blurb, with a click sent to navigator. DetailItemDiff decides how the
 * list updates. When it reports that only follow-related fields changed, the payload path calls
 * holder.bind alone and skips the image reloads and text setup of the full bind.
 */
package app.home.ui

import app.network.CallbackDispatcher
import app.tellato.CallbackAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemPsDetailMovieBinding
import playlist.DetailItem

class DetailAdapter(
    private val navigator: CallbackAdapter,
    val actions: CallbackDispatcher
) : ListAdapter<DetailItem, DetailViewHolder>(DetailItemDiff) {

    companion object {
        // Change payload for updates that only need a partial rebind of the holder.
        val PAYLOAD_REBIND = Any()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return DetailViewHolder(
            this,
            ItemPsDetailMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The full bind also ends with holder.bind, so both paths refresh what bind covers. Without
     * this shortcut, every follow change would enqueue both image requests again.
     */
    override fun onBindViewHolder(holder: DetailViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.contains(PAYLOAD_REBIND)) {
            val item = getItem(position)
            holder.bind(item)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val item = getItem(position); val b = holder.binding
        // The preview uses the horizontal cover and falls back to coverUrl when that is empty, so
        // both images can show the same URL.
        val previewUrl = if (item.coverUrlHorizontal.isEmpty()) item.coverUrl else item.coverUrlHorizontal
        val previewLoader = SingletonImageLoader.get(b.preview.context)
        val previewRequest = ImageRequest.Builder(b.preview.context)
            .data(previewUrl)
            .target(b.preview)
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.bg_placeholder)
            .build()
        previewLoader.enqueue(previewRequest)
        val coverLoader = SingletonImageLoader.get(b.cover.context)
        val coverRequest = ImageRequest.Builder(b.cover.context)
            .data(item.coverUrl)
            .target(b.cover)
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.bg_placeholder)
            .build()
        coverLoader.enqueue(coverRequest)
        b.title.text = item.title
        // Empty parts are dropped before joining. For example, year 2020, an empty area, type
        // Drama and tag Family give "2020 · Drama · Family". When every part is empty, the line is
        // hidden.
        val details = (listOf(item.year, item.area, item.typeName) + item.tags).filter { it.isNotEmpty() }.joinToString(" · ")
        b.subtitle.text = details
        b.subtitle.visibility = if (details.isEmpty()) View.GONE else View.VISIBLE
        b.blurb.text = item.blurb
        b.blurb.visibility = if (item.blurb.isEmpty()) View.GONE else View.VISIBLE
        holder.bind(item)

        // A click passes the item's id and isTellaTo flag to navigator.
        b.root.setOnClickListener { navigator(item.id, item.isTellaTo) }
    }
}
