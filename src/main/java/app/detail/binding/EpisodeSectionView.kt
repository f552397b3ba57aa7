/*
 * A vertical section with a horizontal episode list, an optional remarks line and a "more"
 * control, coloured from an optional theme. Callers pass each new state to updateSection. It
 * submits a new list to the adapter only when the episodes differ from the last call. Otherwise it
 * only retints the rows and moves the selection. Clicks go out through onEpisodeClick and
 * onMoreClick, which are read when a click happens.
 */
package app.detail.binding

import app.videodetail.EpisodeAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ViewVideoDetailEpisodeSectionBinding

class EpisodeSectionView(context: Context) : LinearLayout(context) {
    private val binding = ViewVideoDetailEpisodeSectionBinding.inflate(
        LayoutInflater.from(context), this,
    )
    /**
     * The lambda reads onEpisodeClick at click time, so a callback assigned after construction
     * still gets clicks.
     */
    private val adapter = EpisodeAdapter { position -> onEpisodeClick?.invoke(position) }
    private var episodes: List<EpisodeItem> = emptyList()

    var onEpisodeClick: ((Int) -> Unit)? = null
    var onMoreClick: (() -> Unit)? = null

    internal val episodeTheme: VideoDetailThemeConfig?
        get() = adapter.themeConfig

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        binding.episodeList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.episodeList.adapter = adapter
        // With animations off, selection and theme rebinds redraw rows in place instead of
        // cross-fading.
        binding.episodeList.itemAnimator = null
        binding.episodeList.addItemDecoration(EpisodeItemSpacing(context.resources.getDimensionPixelSize(R.dimen.vd_spacing_8)))
        binding.episodeMore.setOnClickListener { onMoreClick?.invoke() }
    }

    fun updateSection(
        episodes: List<EpisodeItem>,
        selectedIndex: Int,
        remarks: String,
        themeConfig: VideoDetailThemeConfig?,
    ) {
        // An empty remarks string hides both the remarks text and its separator.
        val hasRemarks = remarks.isNotEmpty()
        binding.episodeRemarks.text = remarks
        binding.episodeRemarks.visibility = if (hasRemarks) VISIBLE else GONE
        binding.episodeSeparator.visibility = if (hasRemarks) VISIBLE else GONE

        // Without a theme, the app's title and caption colours are used.
        val headerText = themeConfig?.episodeHeader ?: ContextCompat.getColor(context, R.color.text_title)
        val faintText = themeConfig?.subtextFaint ?: ContextCompat.getColor(context, R.color.text_caption)
        binding.episodeTitle.setTextColor(headerText)
        binding.episodeRemarks.setTextColor(faintText)
        binding.episodeSeparator.setTextColor(faintText)
        binding.episodeMoreText.setTextColor(faintText)
        binding.episodeMoreChevron.imageTintList = ColorStateList.valueOf(faintText)

        // The check uses list equality, so an equal list made of new instances skips submitList.
        // For example, rebinding the same episodes with selectedIndex 3 only moves the selection.
        val dataChanged = episodes != this.episodes
        this.episodes = episodes
        if (dataChanged) {
            adapter.selectedIndex = selectedIndex
            adapter.themeConfig = themeConfig
            // The scroll waits for the diff to commit and then for the next frame, so the selected
            // index is within itemCount when scrollToEpisode checks it.
            adapter.submitList(episodes) {
                binding.episodeList.post {
                    scrollToEpisode(selectedIndex, smooth = false)
                }
            }
        } else {
            // A theme change without new data redraws every row, because no list was resubmitted
            // to rebind them.
            if (themeConfig != adapter.themeConfig) {
                adapter.themeConfig = themeConfig
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
            adapter.setSelectedIndex(selectedIndex)
        }
    }

    fun scrollToEpisode(index: Int, smooth: Boolean) {
        val list = binding.episodeList
        val layoutManager = list.layoutManager as? LinearLayoutManager ?: return
        // Any index outside the list is ignored, such as -1 or any index while the list is empty.
        if (index !in 0 until adapter.itemCount) return
        val doScroll = ScrollToPositionTask(smooth, this, list, layoutManager, index)
        // Scroll right away once the list has been measured, otherwise after layout
        if (list.width == 0 || !list.isLaidOut) {
            list.post(doScroll)
        } else {
            doScroll.run()
        }
    }
}
