package videodetail

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import kotlinx.coroutines.flow.first

suspend fun VideoDetailActivity.shouldShowVipTitle(): Boolean {
    // Waits for the first profile emission. A null profile counts as non-VIP.
    return sessionStore.userProfile.first()?.isVip() == true
}
