/*
 * Builds the launch intents of the short-drama and video detail screens and starts the channel and
 * web screens. Each screen reads its own extra keys. The two detail screens name the episode
 * target differently and decide differently when to write it. The web screen is given either a URL
 * or raw HTML under distinct keys.
 */
package app.network.client

import android.content.Context
import android.content.Intent
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.ChannelPageActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity

// Intents and openers of the detail, channel and web screens, kept apart from VideoUtilsKt so that
// file does not wait on the screens.

fun tellaToDetailIntent(
	context: Context,
	tellaToId: Long,
	startEpisodeIndex: Int,
	target: VideoEpisodeTarget?,
): Intent {
	// The start episode is never below 1, so 0 or -3 is sent as 1.
	val intent = Intent(context, TellaToDetailActivity::class.java)
		.putExtra("vod_id", tellaToId)
		.putExtra("start_episode", startEpisodeIndex.coerceAtLeast(1))
	// Target extras are written only for a specified target. videoDetailIntent below writes them
	// for any non-null target.
	val specifiedTarget = target?.takeIf { it.isSpecified }
	// An unspecified target writes no target extras, so the screen falls back to start_episode.
	if (specifiedTarget != null) {
		intent.putExtra("target_episode_index", specifiedTarget.episodeIndex)
		intent.putExtra("target_episode_name", specifiedTarget.episodeName)
		intent.putExtra("target_play_from", specifiedTarget.playFrom)
	}
	return intent
}

fun videoDetailIntent(
	context: Context,
	videoId: Long,
	target: VideoEpisodeTarget?,
): Intent {
	val intent = Intent(context, VideoDetailActivity::class.java)
		.putExtra("video_id", videoId)
	// The keys here are episode_index, episode_name and episode_play_from, not the target_ names
	// used for the short-drama screen.
	if (target != null) {
		intent.putExtra("episode_index", target.episodeIndex)
		intent.putExtra("episode_name", target.episodeName)
		intent.putExtra("episode_play_from", target.playFrom)
	}
	return intent
}

/**
 * The intent is started right away; none is handed back to the caller.
 */
fun openChannelPage(context: Context, channelId: String, title: String) {
	context.startActivity(
		Intent(context, ChannelPageActivity::class.java)
			.putExtra("channel_id", channelId)
			.putExtra("title", title),
	)
}

/**
 * The page loads from extra_url; openHtmlPage uses the same screen with extra_html instead.
 */
fun openWebPage(context: Context, title: String, url: String) {
	context.startActivity(
		Intent(context, SettingsWebPageActivity::class.java)
			.putExtra("extra_title", title)
			.putExtra("extra_url", url),
	)
}

/**
 * The HTML string travels whole inside the intent's extras.
 */
fun openHtmlPage(context: Context, title: String, html: String) {
	context.startActivity(
		Intent(context, SettingsWebPageActivity::class.java)
			.putExtra("extra_title", title)
			.putExtra("extra_html", html),
	)
}
