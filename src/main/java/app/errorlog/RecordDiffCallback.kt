/*
 * Treats two records as the same row when their timestamp and error code match. The row is rebound
 * only when equals reports that its contents differ.
 */
package app.errorlog

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord

object RecordDiffCallback :
    DiffUtil.ItemCallback<PlaybackErrorRecord>() {

    override fun areItemsTheSame(
        oldItem: PlaybackErrorRecord,
        newItem: PlaybackErrorRecord,
    ): Boolean {
        return oldItem.timeMs == newItem.timeMs &&
            oldItem.code == newItem.code
    }

    override fun areContentsTheSame(
        oldItem: PlaybackErrorRecord,
        newItem: PlaybackErrorRecord,
    ): Boolean {
        return oldItem == newItem
    }
}
