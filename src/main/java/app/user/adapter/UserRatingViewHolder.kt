/*
 * Holds one rating card's views and resources and attaches RatingClickListener to the video card
 * (action 0) and the like button (action 1). The listeners read ratingItem at click time, so the
 * binding code must set it before clicks have any effect.
 */
package app.user.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserRatingItem
import com.pelrarix.bwandroidvideo.databinding.ViewUserRatingItemBinding

/**
 * Card for one user rating item.
 *
 * @property binding card view binding
 * @property callbacks callbacks for card and like actions
 */
class UserRatingViewHolder(
    val binding: ViewUserRatingItemBinding,
    val callbacks: UserDetailCallbacks,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until a row is bound; clicks are ignored while it is null.
     */
    var ratingItem: UserRatingItem? = null
    val context = binding.root.context
    /**
     * Loads the same array resource as ReviewEditorDialog's tier labels.
     */
    val tierLabels: Array<String> = context.resources.getStringArray(2130903043)
    val videoCardHeight = context.resources.getDimensionPixelSize(2131168731)
    val likedColor = ContextCompat.getColor(context, 2131100903)
    val normalColor = ContextCompat.getColor(context, 2131101390)

    init {
        binding.ratingVideoCard.setOnClickListener(RatingClickListener(this, 0))
        binding.ratingLike.setOnClickListener(RatingClickListener(this, 1))
    }
}
