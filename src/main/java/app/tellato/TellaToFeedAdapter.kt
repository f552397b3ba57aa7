/*
 * A vertical paging adapter that owns the item list and builds each page's holder with a watermark
 * and its own player source. Binds with an interaction payload refresh only the action bar, binds
 * near the end ask for more items, and recycling releases the player and resets the page views.
 * dispatchUpdates swaps the whole list around the current position and reports it as range events.
 * The current item's position is never put in a changed range.
 */
package app.tellato

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.episode.ParsedVideo
import app.network.client.attachWatermark
import videomode.WatermarkMode
import app.player4.PlayerSourceHolder
import app.tellato.detail2.TellaToDetailPanel
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToFeedBinding

/**
 * 短剧信息流的竖滑适配器。
 */
class TellaToFeedAdapter(
    private val holderListener: RecommendItemCallback,
    private val loadMoreAction: TellaToRecommendFactory,
    private val playerFactory: TellaToRecommendFactory,
    private val scope: LifecycleCoroutineScope,
    private val itemStateMapper: TellaToItemMapper,
    private val kernelRouter: PlayerSourceHolder,
    /** The detail page's chrome; null in the recommend feed. */
    private val detailRouter: TellaToDetailPanel?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list; within this class only dispatchUpdates changes it.
     */
    internal val items = ArrayList<TellaToItem>()

    /**
     * 替换列表，并按新旧当前位置把前后两段分别通知给 RecyclerView。
     */
    fun dispatchUpdates(
        oldCurrentIndex: Int,
        newCurrentIndex: Int,
        newItems: List<TellaToItem>,
    ) {
        val oldCount = items.size
        // Any out-of-range index, including an empty old or new list, leaves the list and the
        // RecyclerView untouched.
        if (oldCurrentIndex < 0 || oldCurrentIndex >= oldCount || newCurrentIndex < 0 || newCurrentIndex >= newItems.size) return

        items.clear()
        items.addAll(newItems)

        // How far the current item moved up. For example, old 5 and new 2 remove 3 at positions
        // 2..4, so the current item lands on 2, and then position 0..1 is marked changed.
        val removed = oldCurrentIndex - newCurrentIndex
        if (removed > 0) {
            notifyItemRangeRemoved(newCurrentIndex, removed)
            if (newCurrentIndex > 0) notifyItemRangeChanged(0, newCurrentIndex)
        } else if (removed < 0) {
            // If the current item moved down, the gap is inserted at its old position. For
            // example, old 1 and new 4 insert 3 at 1..3 and mark position 0 changed.
            notifyItemRangeInserted(oldCurrentIndex, -removed)
            if (oldCurrentIndex > 0) notifyItemRangeChanged(0, oldCurrentIndex)
        } else if (newCurrentIndex > 0) {
            notifyItemRangeChanged(0, newCurrentIndex)
        }

        // Items after the current one are paired up: the overlap is marked changed and the surplus
        // is inserted or removed after it. For example, 4 old and 6 new mark 4 changed from new+1
        // and insert 2 at new+5.
        val oldUpcoming = oldCount - oldCurrentIndex - 1
        val newUpcoming = newItems.size - newCurrentIndex - 1
        val changed = minOf(oldUpcoming, newUpcoming)
        if (changed > 0) {
            notifyItemRangeChanged(newCurrentIndex + 1, changed)
        }
        if (newUpcoming > oldUpcoming) {
            notifyItemRangeInserted(newCurrentIndex + 1 + changed, newUpcoming - oldUpcoming)
        }
        if (oldUpcoming > newUpcoming) {
            notifyItemRangeRemoved(newCurrentIndex + 1 + changed, oldUpcoming - newUpcoming)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTellaToFeedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The watermark is attached once per created view, not on each bind.
        binding.player.attachWatermark(WatermarkMode.SHORT_DRAMA)
        return TellaToFeedViewHolder(
            binding = binding,
            listener = holderListener,
            sourceResolver = playerFactory() as PlaySourceResolver,
            scope = scope,
            kernelRouter = kernelRouter,
            playerConfig = detailRouter,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as TellaToFeedViewHolder
        // Any other payload falls through to the full two-argument bind.
        if (payloads.any { it == "interaction" }) {
            val item = items[position]
            vh.binding.actionBar.bind(item)
        } else {
            super.onBindViewHolder(vh, position, payloads)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TellaToFeedViewHolder
        val item = items[position]
        // The mapper may return null, and bind receives that null.
        val parsed = itemStateMapper(item) as ParsedVideo?
        vh.bind(item, parsed)

        // 距离末尾不足 3 条时加载更多
        if (position >= items.size - 3) {
            // With 10 items, binding positions 7, 8 or 9 calls this, and it runs again on every
            // such bind.
            loadMoreAction()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val vh = holder as TellaToFeedViewHolder
        // The holder state is reset and the player released first, and then the views go back to
        // showing the poster with zeroed progress, so a reused holder starts blank.
        vh.resetState()
        vh.playerController.release()
        vh.binding.apply {
            poster.visibility = View.VISIBLE
            tellaToLoading.visibility = View.GONE
            speedHint.visibility = View.GONE
            seriesCard.setProgress(0f)
        }
        vh.detailUiController?.bottomBar?.sdDetailProgress?.setProgress(0f)
        // The holder has no item until its next bind.
        vh.currentItem = null
        super.onViewRecycled(vh)
    }
}
