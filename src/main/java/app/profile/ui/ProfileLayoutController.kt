/*
 * Holds the state shared by the profile screen's pieces. This covers the row container, the two ad
 * host views, the router that click actions call, the current layout and the history sections and
 * VIP cards built for it. It also keeps the latest history items, modules and user profile.
 */
package app.profile.ui

import android.widget.FrameLayout
import android.widget.LinearLayout
import app.profile.card.ProfileRouter
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileAdPosition
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayout
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileModule

class ProfileLayoutController(
    val container: LinearLayout,
    val bannerAdHost: FrameLayout,
    val feedAdHost: FrameLayout,
    val entryAdapter: ProfileRouter,
) {
    var layout: ProfileLayout? = null
    val historySections = mutableListOf<WatchHistorySection>()
    val vipCards = mutableListOf<VipEntriesCard>()
    var historyItems: List<HistoryVideoItem>? = null
    var modules: List<ProfileModule>? = null
    var userProfile: UserProfile? = null

    fun hasAdAtPosition(position: ProfileAdPosition): Boolean {
        // A null layout counts as having no modules, so the result is false.
        return (layout?.modules ?: emptyList()).any { it is ProfileModule.Ad && it.position == position }
    }
}
