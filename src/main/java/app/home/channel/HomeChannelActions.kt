/*
 * Toggles the follow or reservation state of a video in the home channel list, updating the list
 * before the server answers. Each method first requires login, otherwise asking the attached view
 * to open login. It reads the current state from the list items, applies the flipped state through
 * withFollowState or withReserveState and HomeChannelItemsUpdater.applyItems, and then calls the
 * repository. On success it applies the state the repository returned and shows feedback; on
 * failure it restores the earlier state and shows the error message. If no item holds the video,
 * it returns without any change.
 */
package app.home.channel

import app.home.DailyUpdateRecommend
import app.home.LargeMovieCard
import app.repository.ContentRepository
import app.repository.VideoInteractionRepository
import app.util3.AppUtils
import flow.continuation.LoginState
import javax.inject.Inject

class HomeChannelActions @Inject constructor(
    private val loginState: LoginState,
    private val interactionRepo: VideoInteractionRepository,
    private val comingSoonRepo: ContentRepository,
) {
    /**
     * feedStyle only selects which feedback message is shown on success.
     */
    suspend fun toggleFollow(
        videoId: Long,
        feedStyle: ChannelRequest,
        itemsUpdater: HomeChannelItemsUpdater,
    ) {
        if (!loginState.isLoggedIn()) {
            itemsUpdater.viewModel.attachedView?.navigateToLogin()
            return
        }

        // The first daily feed or large movie card holding this video decides the current state.
        val currentFollowState = itemsUpdater.viewModel.items
            .firstNotNullOfOrNull { item ->
                when (item) {
                    is DailyUpdateRecommend -> item.todayUpdate.firstOrNull { it.videoId == videoId }?.isFollowing
                    is LargeMovieCard -> item.item.takeIf { it.videoId == videoId }?.isFollowing
                    else -> null
                }
            }
            ?: return
        // The request always asks for the opposite of what the list shows, e.g. a followed video
        // (true) requests false.
        val targetFollow = !currentFollowState
        // Optimistic update; a null from withFollowState leaves the list as it is.
        withFollowState(videoId, itemsUpdater.viewModel.items, targetFollow)?.let {
            itemsUpdater.applyItems(it)
        }

        // Suspends until the repository answers; the list already shows targetFollow meanwhile.
        val result = interactionRepo.toggleFollow(videoId, targetFollow)
        // actualState comes from the repository and may differ from targetFollow, so it is applied
        // again; items are re-read so changes made during the suspension are kept.
        result.onSuccess { actualState ->
            withFollowState(videoId, itemsUpdater.viewModel.items, actualState)?.let {
                itemsUpdater.applyItems(it)
            }
            // Exhaustive over ChannelRequest, with an ON and an OFF message for each feed style.
            val messageRes = when (feedStyle) {
                ChannelRequest.DAILY -> if (actualState) {
                    AlbumThumbFeedback.DAILY_FOLLOW_ON
                } else {
                    AlbumThumbFeedback.DAILY_FOLLOW_OFF
                }
                ChannelRequest.LARGE_MOVIE -> if (actualState) {
                    AlbumThumbFeedback.LARGE_MOVIE_FOLLOW_ON
                } else {
                    AlbumThumbFeedback.LARGE_MOVIE_FOLLOW_OFF
                }
            }
            itemsUpdater.viewModel.attachedView?.showToggleFeedback(messageRes)
        }.onFailure { exception ->
            withFollowState(videoId, itemsUpdater.viewModel.items, currentFollowState)?.let {
                // Rolls the list back to the state read before the toggle.
                itemsUpdater.applyItems(it)
            }
            // Converts the exception into the text passed to showActionError.
            val errorMessage = AppUtils.getErrorMessage(exception)
            itemsUpdater.viewModel.attachedView?.showActionError(errorMessage)
        }
    }

    suspend fun toggleReserve(videoId: Long, itemsUpdater: HomeChannelItemsUpdater) {
        if (!loginState.isLoggedIn()) {
            itemsUpdater.viewModel.attachedView?.navigateToLogin()
            return
        }

        // Only the newReservation entries of DailyUpdateRecommend items are searched, so a video
        // held only elsewhere makes this return early.
        val currentReserveState = itemsUpdater.viewModel.items
            .filterIsInstance<DailyUpdateRecommend>()
            .firstNotNullOfOrNull { feed ->
                feed.newReservation.firstOrNull { it.videoId == videoId }?.isReserved
            }
            ?: return
        val targetReserve = !currentReserveState
        // Optimistic update before the network call, as in toggleFollow.
        withReserveState(videoId, itemsUpdater.viewModel.items, targetReserve)?.let {
            itemsUpdater.applyItems(it)
        }

        // Reservations go through the ContentRepository, not the interaction repository.
        val result = comingSoonRepo.toggleReserve(videoId, targetReserve)
        result.onSuccess { actualState ->
            withReserveState(videoId, itemsUpdater.viewModel.items, actualState)?.let {
                itemsUpdater.applyItems(it)
            }
            // Feedback follows the returned state, not the requested one.
            val messageRes = if (actualState) {
                AlbumThumbFeedback.RESERVE_ON
            } else {
                AlbumThumbFeedback.RESERVE_OFF
            }
            itemsUpdater.viewModel.attachedView?.showToggleFeedback(messageRes)
        }.onFailure { exception ->
            withReserveState(videoId, itemsUpdater.viewModel.items, currentReserveState)?.let {
                // Restores the reservation state that was read before the toggle.
                itemsUpdater.applyItems(it)
            }
            val errorMessage = AppUtils.getErrorMessage(exception)
            itemsUpdater.viewModel.attachedView?.showActionError(errorMessage)
        }
    }
}
