/*
 * Flips the follow state of the item at an index before the server answers. It then sends the
 * change, reconciles with the server's reply, and restores the original item on failure.
 */
package app.tellato

import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendContract
import kotlin.math.max

internal class ToggleFollowItem(
    private val presenter: TellaToRecommendPresenter,
    private val index: Int
) {
    suspend fun run() {
        if (!presenter.ensureLoggedIn()) {
            return
        }

        val source = presenter.items.getOrNull(index) ?: return
        val nextFollowed = !source.isFollowed

        presenter.updateItemAt(
            index,
            source.copy(
                isFollowed = nextFollowed,
                collectCount = when {
                    // The count changes only when startAnchor is set, and unfollowing floors it at
                    // 0, so a count of 0 stays 0.
                    presenter.startAnchor == null -> source.collectCount
                    nextFollowed -> source.collectCount + 1
                    else -> max(0, source.collectCount - 1)
                }
            )
        )

        val result = presenter.repo.toggleLike(source.seriesId, nextFollowed)
        result.getOrNull()?.let { payload ->
            presenter.items.getOrNull(index)?.let { item ->
                presenter.updateItemAt(index, item.copy(isFollowed = payload.isOn))
            }
        }

        result.exceptionOrNull()?.let { _ ->
            presenter.updateItemAt(index, source)
            (presenter.attachedView as? TellaToRecommendContract.View)?.showError("")
        }
    }
}
