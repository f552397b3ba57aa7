package app.home

import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment

/**
 * Told by the home shorts page when its playing card changes (old and new position). While that
 * page is still the current channel, the home header and Glide state are applied again.
 */
class ShortsItemsChangedCallback(
    private val fragment: HomeFragment,
    private val page: TellaToRecommendFragment,
    private val kind: Int,
) : (Int, Int) -> Unit {
    override fun invoke(previous: Int, position: Int) {
        if (fragment.currentChannelPage as Any? === page && fragment.view != null) {
            fragment.applyUiState(animateBackground = false)
        }
    }
}
