/*
 * A header block with a synopsis button and a horizontal row of tag pills, filtered by the title's
 * display options. Callers can set tags and themeConfig directly and then call refreshTags.
 * setDisplayOptions and setRatingMyStars refresh by themselves when their input changes.
 * refreshTags filters the tags and hands them to the pill adapter with the theme. It also hides
 * the pill row and adds bottom padding when no pill is left.
 */
package app.detail.binding

import app.videodetail.TagPillAdapter
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailModule
import com.pelrarix.bwandroidvideo.core.model.videodetail.TagPill
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailThemeConfig
import com.pelrarix.bwandroidvideo.databinding.ViewVideoDetailInfoSectionBinding

class InfoSectionView(context: Context) : ConstraintLayout(context) {
    @JvmField
    val binding = ViewVideoDetailInfoSectionBinding.inflate(
        LayoutInflater.from(context), this,
    )
    private val tagAdapter = TagPillAdapter().apply { pills = emptyList() }
    /**
     * Holds every pill before filtering; assigning it changes nothing on screen until refreshTags
     * runs.
     */
    var tags: List<TagPill> = emptyList()
    private var titleInfo: DetailModule.TitleInfo? = null

    var onSynopsisClick: (() -> Unit)? = null
    var onRatingPillClick: (() -> Unit)? = null
    var onHeatPillClick: (() -> Unit)? = null
    var themeConfig: VideoDetailThemeConfig? = null

    /** Id and URL of the latest title-image bind; an image result for any other bind is stale. */
    @JvmField var titleImageRequestId: Int = 0
    @JvmField var titleImageUrl: String = ""

    init {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        binding.tags.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.tags.adapter = tagAdapter
        binding.tags.addItemDecoration(
            EpisodeItemSpacing(context.resources.getDimensionPixelSize(R.dimen.vd_spacing_6)),
        )
        binding.synopsisButton.setOnClickListener { onSynopsisClick?.invoke() }
        // The index refers to the adapter's filtered pills, not to tags. So index 0 can be a HEAT
        // pill when ratings are hidden. An index with no pill does nothing.
        tagAdapter.clickListener = { index ->
            when (tagAdapter.pills.getOrNull(index)?.kind) {
                TagPill.Kind.SCORE -> onRatingPillClick?.invoke()
                TagPill.Kind.HEAT -> onHeatPillClick?.invoke()
                else -> Unit
            }
        }
    }

    fun setRatingMyStars(value: Int) {
        // Returns early when no score pill has a different value, including when tags hold no
        // score pill at all.
        if (tags.none { it.kind == TagPill.Kind.SCORE && it.myStars != value }) return
        tags = tags.map { if (it.kind == TagPill.Kind.SCORE) it.copy(myStars = value) else it }
        refreshTags()
    }

    fun setDisplayOptions(options: DetailModule.TitleInfo) {
        // An equal options value returns before the button visibility or the pills are touched.
        if (options == titleInfo) return
        titleInfo = options
        binding.synopsisButton.visibility = if (options.showIntroEntry) VISIBLE else GONE
        refreshTags()
    }

    fun refreshTags() {
        val options = titleInfo
        // Until setDisplayOptions is first called, every tag is shown.
        val visibleTags = if (options == null) {
            tags
        } else {
            tags.filter { pill ->
                when (pill.kind) {
                    TagPill.Kind.SCORE -> options.showRating
                    TagPill.Kind.HEAT -> options.showHeat
                    TagPill.Kind.PLAIN -> options.showTags
                }
            }
        }
        tagAdapter.pills = visibleTags
        tagAdapter.themeConfig = themeConfig
        // A full rebind is used because the filtered list can gain or lose pills of any kind.
        tagAdapter.notifyDataSetChanged()
        binding.tagsHost.visibility = if (visibleTags.isEmpty()) GONE else VISIBLE
        // When no pill remains, the row is gone and a vd_spacing_12 bottom padding keeps space
        // below the block; otherwise the padding is zero.
        val pad = if (visibleTags.isEmpty()) resources.getDimensionPixelSize(R.dimen.vd_spacing_12) else 0
        setPadding(0, 0, 0, pad)
    }
}
