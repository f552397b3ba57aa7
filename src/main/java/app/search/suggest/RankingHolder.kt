package app.search.suggest

import androidx.recyclerview.widget.RecyclerView
import app.search.listener.SearchRankingCardView

/**
 * One hot-ranking card of [SearchRankingAdapter]; the card view is the whole item.
 */
class RankingHolder(
    val adapter: SearchRankingAdapter,
    val cardView: SearchRankingCardView,
) : RecyclerView.ViewHolder(cardView)
