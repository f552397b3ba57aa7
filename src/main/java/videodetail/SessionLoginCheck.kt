package videodetail

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import kotlinx.coroutines.flow.first

/**
 * 检查会话中保存的用户标识是否非空。
 */
class SessionLoginCheck(private val activity: VideoDetailActivity) {
    suspend operator fun invoke(): Boolean {
        val user = activity.userPrefsStore.secondaryUserFlow.first() as String?
        // Only the first value of the token flow is read. Null and empty both return false.
        val account = if (user.isNullOrEmpty()) "" else user
        return account.isNotEmpty()
    }
}
