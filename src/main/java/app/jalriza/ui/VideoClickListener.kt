/*
 * Handles video card clicks: event 0 calls postJalriZa with the video id, and any other value
 * opens the video with its id and isTellaTo.
 */
package app.jalriza.ui

import android.view.View
import jalriza.JalriZaVideo

/** 普通视频卡的 listener：关注按钮、点击卡片各走一个。 */
class VideoClickListener(
  val holder: VideoHolder,
  val video: JalriZaVideo,
  val event: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (event) {
      0 -> { holder.callbacks.postJalriZa(video.id) }
      else -> { holder.callbacks.openVideo(video.id, video.isTellaTo) }
    }
  }
}
