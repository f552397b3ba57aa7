/*
 * Tells the list adapter which rows are the same item and what changed. Videos match by id, tag
 * rows by tag, and every other row by class alone.
 */
package app.jalriza.ui

import androidx.recyclerview.widget.DiffUtil
import app.ui.jalriza.JalriZaItem
import app.ui.jalriza.TagItem
import app.ui.jalriza.Video
import jalriza.JalriZaVideo

object VideoDiffCallback : DiffUtil.ItemCallback<JalriZaItem>() {
  override fun areItemsTheSame(
      old: JalriZaItem,
      new: JalriZaItem,
  ): Boolean =
      when {
        old is Video && new is Video -> old.video.id == new.video.id
        old is TagItem && new is TagItem -> old.tag == new.tag
        else -> old::class == new::class
      }

  override fun areContentsTheSame(
      old: JalriZaItem,
      new: JalriZaItem,
  ): Boolean = old == new

  override fun getChangePayload(
      old: JalriZaItem,
      new: JalriZaItem,
  ): Any? {
    if (old is Video && new is Video) {
      val old2 = old.video
      val nw = new.video
      // There is a payload only when the old video, given the new isFollowed through withFollowed,
      // equals the new one, that is, when the follow state is the only change.
      if (JalriZaVideo.withFollowed(old2, nw.isFollowed) == nw) return JalrizaAdapter.PAYLOAD_CHANGED
    }
    return null
  }
}
