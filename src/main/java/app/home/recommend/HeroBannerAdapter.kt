/*
 * Draws each page of the immersive hero banner from a VideoItem, showing a cover, title, score,
 * tags and recommend text. onCreateHolder makes every page fill the banner, and onBindView fills
 * the page, hiding any text field whose value is empty through bindText.
 */
package app.home.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemImmersiveHeroPageBinding
import com.youth.banner.adapter.BannerAdapter

class HeroBannerAdapter(
    items: List<VideoItem>,
) : BannerAdapter<VideoItem, HeroPageViewHolder>(items) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): HeroPageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemImmersiveHeroPageBinding.inflate(inflater, parent, false)
        // The inflated root's params are replaced so that each page fills the banner in both
        // directions.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return HeroPageViewHolder(binding)
    }

    override fun onBindView(holder: HeroPageViewHolder, data: VideoItem, position: Int, size: Int) {
        // The horizontal cover is preferred, and the plain cover is used only when it is empty.
        val imageUrl = data.coverUrlHorizontal.takeIf(String::isNotEmpty) ?: data.cover
        val binding = holder.binding
        binding.cover.load(imageUrl) {
            placeholder(2131231052)
            error(2131231052)
        }
        binding.title.text = data.displayTitle
        // A null score becomes an empty string, which hides the score view.
        val scoreText = data.score?.let { binding.root.resources.getString(2131886829, it) }
        bindText(binding.score, scoreText ?: "")
        // Tags are joined with a middle dot, so ["A", "B"] becomes "A · B"; an empty tag list
        // hides the view.
        bindText(binding.tags, data.tags.joinToString(" \u00b7 "))
        bindText(binding.recommendText, data.recommendText)
    }

    companion object {
        fun bindText(textView: TextView, value: String) {
            // Clearing the text as well as hiding it means a reused page shows nothing from its
            // previous item.
            if (value.isEmpty()) {
                textView.visibility = View.GONE
                textView.text = null
            } else {
                textView.visibility = View.VISIBLE
                textView.text = value
            }
        }
    }
}
