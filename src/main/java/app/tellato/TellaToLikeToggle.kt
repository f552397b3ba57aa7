/*
 * Flips an item's like state optimistically: the local copy changes first, then the repository
 * call either reconciles it with the returned count and state or restores the captured original.
 */
package app.tellato

import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendContract

/**
 * 点赞切换（乐观 UI：先改本地，接口失败时回滚）。
 */
class TellaToLikeToggle(
    private val owner: TellaToRecommendPresenter,
    private val position: Int,
) {
    suspend fun toggle() {
        if (!owner.ensureLoggedIn()) return
        val item = owner.items.getOrNull(position) ?: return
        val wasLiked = item.isLiked
        val newLiked = !wasLiked
        // Unliking when likeCount is 0 keeps it at 0 instead of -1; liking at 5 gives 6.
        owner.updateItemAt(
            position,
            item.copy(
                likeCount = if (newLiked) item.likeCount + 1 else (item.likeCount - 1).coerceAtLeast(0),
                isLiked = newLiked,
            )
        )
        owner.repo.toggleLike(item.seriesId, newLiked)
            .onSuccess { result ->
                val cur = owner.items.getOrNull(position) ?: return@onSuccess
                // A null count in the result keeps the current local count.
                owner.updateItemAt(position, cur.copy(
                    likeCount = result.count ?: cur.likeCount,
                    isLiked = result.isOn,
                ))
            }
            .onFailure {
                owner.updateItemAt(position, item)  // 回滚
                (owner.view as TellaToRecommendContract.View?)?.showError("")
            }
    }
}
