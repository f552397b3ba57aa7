package videodetail

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import kotlinx.coroutines.flow.first

suspend fun VideoDetailActivity.shouldShowVipTitle(): Boolean {
    // Waits for the first profile emission. A null profile counts as non-VIP.
    return (userPrefsStore.primaryUserFlow.first() as UserProfile?)?.isVip == true
}

/** [shouldShowVipTitle] of [activity] as a suspend call the danmaku input takes. */
class VipCheckCoroutine(private val activity: VideoDetailActivity) {
    suspend operator fun invoke(): Boolean = activity.shouldShowVipTitle()
}
