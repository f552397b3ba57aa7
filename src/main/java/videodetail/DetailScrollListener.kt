/*
 * Fades the background image out as the list scrolls, and asks the host screen's presenter for
 * more recommendations when a downward scroll nears the end of the list.
 */
package videodetail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity

internal class DetailScrollListener(
    private val presenter: DetailTabsController,
    private val layoutManager: GridLayoutManager,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        rv: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        val offset = rv.computeVerticalScrollOffset()
        val fadeStart = presenter.dimenPixel(R.dimen.video_detail_header_cover_height)
        // The fade spans half the header height past the cover: with a 200 px cover and a 400 px
        // header it runs from 200 to 400, so offset 300 gives alpha 0.5.
        val fadeEnd = presenter.dimenPixel(R.dimen.video_detail_header_height) / 2 + fadeStart
        presenter.backgroundImage.alpha =
            when {
                offset <= fadeStart -> 1f
                offset >= fadeEnd -> 0f
                else -> 1f - (offset - fadeStart).toFloat() / (fadeEnd - fadeStart)
            }
        if (dy <= 0) return
        val total = presenter.detailAdapter.itemCount
        if (total == 0) return
        // This fires when one of the last three items shows.
        if (layoutManager.findLastVisibleItemPosition() >= total - 3) {
            (presenter.host as VideoDetailActivity).presenter.loadMoreRecommend()
        }
    }
}
