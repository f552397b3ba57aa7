package app.videodetail.action

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelrarix.bwandroidvideo.R

/**
 * The buttons of the video detail action bar, one a detail action, with the built-in icon and
 * label each shows; the selected pair differs only for the toggles (recommend, follow).
 */
enum class ButtonStyle(
    @DrawableRes val iconRes: Int,
    @DrawableRes val selectedIconRes: Int,
    @StringRes val labelRes: Int,
    @StringRes val selectedLabelRes: Int,
) {
    RECOMMEND(R.drawable.bw_ic_heart_outline, R.drawable.bw_ic_heart_filled, R.string.detail_action_recommend, R.string.detail_action_recommended),
    FOLLOW(R.drawable.icon_common_follow, R.drawable.icon_common_followed, R.string.detail_action_follow, R.string.detail_action_followed),
    DOWNLOAD(R.drawable.ic_profile_download, R.drawable.ic_profile_download, R.string.detail_action_download, R.string.detail_action_download),
    SWITCH_SOURCE(R.drawable.ic_player_switch_source, R.drawable.ic_player_switch_source, R.string.detail_action_switch_source, R.string.detail_action_switch_source),
    SEARCH(R.drawable.ic_detail_action_search, R.drawable.ic_detail_action_search, R.string.detail_action_search, R.string.detail_action_search),
    WATCH_TOGETHER(R.drawable.ic_detail_action_watch_together, R.drawable.ic_detail_action_watch_together, R.string.detail_action_watch_together, R.string.detail_action_watch_together),
}
