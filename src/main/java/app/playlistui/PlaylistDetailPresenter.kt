/*
 * Loads a playlist detail page, caches it in one field, and applies collect and follow toggles to
 * that cached copy. load fetches page 1 with size 20 only when nothing is cached, and later calls
 * re-render the cache. Both toggles need a loaded page and check the session first. They then
 * apply an optimistic change through updateHeader or updateRowFollow, send the request, and
 * restore the old values on failure. Every change replaces the cached page with a copy and renders
 * it to the attached view, if there is one.
 */
package app.playlistui

import app.repository.VideoApiRepository
import app.repository.VideoInteractionRepository
import app.ui.presenter.BasePresenter
import app.datastore.getErrorMessage as errorMessage
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailContract
import kotlinx.coroutines.launch
import playlist.DetailItem
import playlist.PlaylistDetailPage
import javax.inject.Inject

class PlaylistDetailPresenter @Inject constructor(
    private val repository: VideoApiRepository,
    private val interactionRepository: VideoInteractionRepository
) : BasePresenter<PlaylistDetailContract.View>(), PlaylistDetailContract.Presenter {
    /**
     * Cached page, null until the first successful load; both toggles return immediately while it
     * is null.
     */
    private var playlist: PlaylistDetailPage? = null

    override fun load(playlistId: Long) {
        // On a cache hit this returns early, so the page is fetched only once per presenter
        // instance and a re-attached view gets the cached copy.
        playlist?.let {
            render(playlist = it)
            return
        }
        scope.launch {
            repository.loadVideoPage(page = 1, size = 20, videoId = playlistId).onSuccess { page ->
                playlist = page
                render(playlist = page)
            }.onFailure { throwable ->
                (attachedView as? PlaylistDetailContract.View)?.showError(message = throwable.errorMessage())
            }
        }
    }

    override fun toggleCollect() {
        val current = playlist ?: return
        // Computed from the snapshot captured before the coroutine starts, so the failure branch
        // restores exactly these pre-toggle values.
        val willFavorite = !current.playlist.isCollected
        scope.launch {
            if (!repository.hasValidSession()) {
                (attachedView as? PlaylistDetailContract.View)?.navigateToLogin()
                return@launch
            }
            // For example, a playlist that is not collected with collectCount 5 shows as collected
            // with 6 at once; success replaces that with the server snapshot, and failure restores
            // not collected and 5.
            val target = current.playlist
            // Optimistic update, reverted if the request fails.
            updateHeader(
                favorite = willFavorite,
                count = target.collectCount + if (willFavorite) 1 else -1
            )
            // currentFavoriteCount receives the pre-toggle count, not the optimistic one shown in
            // the header.
            repository.loadTrailer(
                themeId = target.id,
                favorite = willFavorite,
                currentFavoriteCount = target.collectCount
            ).onSuccess { snapshot ->
                updateHeader(
                    favorite = snapshot.isCollected,
                    count = snapshot.collectCount
                )
            }.onFailure { throwable ->
                updateHeader(
                    favorite = target.isCollected,
                    count = target.collectCount
                )
                (attachedView as? PlaylistDetailContract.View)?.showError(message = throwable.errorMessage())
            }
        }
    }

    override fun toggleFollow(rowId: Long) {
        val current = playlist ?: return
        // An unknown rowId returns silently, and no request is sent.
        val item = current.items.firstOrNull(fun(next: DetailItem): Boolean = next.id == rowId) ?: return
        val willFollow = !item.isFollowed
        scope.launch {
            if (!repository.hasValidSession()) {
                (attachedView as? PlaylistDetailContract.View)?.navigateToLogin()
                return@launch
            }
            // Optimistic update, reverted if the request fails.
            updateRowFollow(
                rowId = rowId,
                followed = willFollow,
                count = item.followCount + if (willFollow) 1 else -1
            )
            // Only failure is handled here; on success the optimistic row values stay, because no
            // server result is applied.
            interactionRepository.updateVideoFlag(
                videoId = rowId,
                isFavorite = willFollow
            ).onFailure { throwable ->
                updateRowFollow(
                    rowId = rowId,
                    followed = item.isFollowed,
                    count = item.followCount
                )
                (attachedView as? PlaylistDetailContract.View)?.showError(message = throwable.errorMessage())
            }
        }
    }

    /**
     * Counts are clamped at 0, so un-collecting with collectCount 0 shows 0 rather than -1; if the
     * cache is null, nothing is stored or rendered.
     */
    private fun updateHeader(favorite: Boolean, count: Int) {
        playlist = playlist?.let { current ->
            current.copy(
                playlist = current.playlist.copy(
                    isCollected = favorite,
                    collectCount = count.coerceAtLeast(minimumValue = 0)
                )
            )
        }
        playlist?.let(::render)
    }

    /**
     * Every row whose id equals rowId is rewritten and all other rows are kept as they are, then
     * the new page is cached and rendered.
     */
    private fun updateRowFollow(rowId: Long, followed: Boolean, count: Int) {
        playlist = playlist?.let { current ->
            current.copy(
                items = current.items.map { item ->
                    if (item.id == rowId) {
                        item.copy(
                            isFollowed = followed,
                            followCount = count.coerceAtLeast(minimumValue = 0)
                        )
                    } else {
                        item
                    }
                }
            )
        }
        playlist?.let(::render)
    }

    /**
     * The view is cast to the contract type; when no view is attached, rendering is silently
     * skipped.
     */
    private fun render(playlist: PlaylistDetailPage) {
        (attachedView as? PlaylistDetailContract.View)?.render(playlist)
    }
}
