package app.home.channel

import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelContract

/**
 * Deferred channel action: mode 0 loads more for the ranking at [position],
 * any other mode drops the items belonging to [position] and refreshes the view.
 */
class ChannelRefreshTask2(val presenter: ChannelViewModel, val position: Int, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> presenter.syncRankingLoadMore(position)
            else -> {
                // A null result from e_2.x leaves items and the view untouched; otherwise the
                // returned list replaces items before the view shows it.
                val list = e_2.x(position, presenter.items)
                if (list != null) {
                    presenter.items = list
                    val view = presenter.attachedView as HomeChannelContract.View?
                    view?.showItems(list)
                }
            }
        }
    }
}
