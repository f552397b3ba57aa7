/*
 * Holds one video card's views. bindFollow runs both on a full bind and on the follow-only payload
 * update, so it must refresh the button by itself.
 */
package app.jalriza.ui

import androidx.recyclerview.widget.RecyclerView
import jalriza.JalriZaVideo
import app.velriro.SettingsBinder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemJalrizaVideoBinding

/** 普通视频卡 ViewHolder：填充封面、标题、评分、信息行等。 */
class VideoHolder(
  val binding: ItemJalrizaVideoBinding,
  val callbacks: SettingsBinder,
) : RecyclerView.ViewHolder(binding.root) {
  /** 刷新关注按钮的文字、透明度与点击。 */
  fun bindFollow(video: JalriZaVideo) {
    val binding = binding
    binding.follow.setText(if (video.isFollowed) R.string.jalriza_followed else R.string.jalriza_follow)
    binding.follow.alpha = if (video.isFollowed) 0.55f else 1f
    // A fresh listener on each call makes the follow click carry the latest video.
    binding.follow.setOnClickListener(VideoClickListener(this, video, 0))
  }
}
