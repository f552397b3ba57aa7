/*
 * Binds recommended series to cells: it loads each poster with Coil's shared image loader and
 * passes the tapped item to onItemClick.
 */
package app.player2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToSeriesRecommendBinding

internal class TellaToRecommendAdapter(
    val onItemClick: ShortsCallback
) : RecyclerView.Adapter<SeriesRecommendHolder>() {

    /**
     * Read at bind time, so rows show a new list only once they are rebound.
     */
    var items: List<TellaToItem> = emptyList()

    override fun onBindViewHolder(holder: SeriesRecommendHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // Each bind enqueues a request for item.posterUrl aimed at sdrPoster, and the image
            // arrives asynchronously after the title is set.
            SingletonImageLoader.get(sdrPoster.context).enqueue(
                ImageRequest.Builder(sdrPoster.context).data(item.posterUrl).target(sdrPoster).build()
            )
            sdrTitle.text = item.seriesTitle
            // The lambda captures the bound item, so a tap reports the item shown at bind time.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesRecommendHolder =
        SeriesRecommendHolder(ItemTellaToSeriesRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
