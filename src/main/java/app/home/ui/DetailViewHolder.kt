package app.home.ui

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemPsDetailMovieBinding
import playlist.DetailItem

/** One movie of a playlist's detail list; [bind] shows its follow state, which its button toggles. */
class DetailViewHolder(
    private val adapter: DetailAdapter,
    val binding: ItemPsDetailMovieBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DetailItem) {
        binding.follow.setText(if (item.isFollowed) R.string.followed else R.string.detail_action_follow)
        binding.followCount.text = item.followCount.toString()
        // Set on every bind so the click toggles the movie now at this position.
        binding.follow.setOnClickListener { adapter.actions(item.id) }
    }
}
