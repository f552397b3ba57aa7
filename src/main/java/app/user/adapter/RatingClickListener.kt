/*
 * Forwards clicks from a rating card. Action 0 opens the rated video, and any other action sends
 * the inverse of isLiked as a like toggle. Both return without effect while the holder has no item
 * bound.
 */
package app.user.adapter

import android.view.View

class RatingClickListener(
    private val holder: UserRatingViewHolder,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val item = holder.ratingItem ?: return
                holder.callbacks.onVideoClick(item.vodId, null)
            }
            else -> {
                val item = holder.ratingItem ?: return
                holder.callbacks.onLikeRating(item.id, !item.isLiked)
            }
        }
    }
}
