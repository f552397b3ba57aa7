/*
 * Tells DiffUtil that rows are the same item when videoId matches, and that contents are unchanged
 * only when the items are fully equal. getChangePayload returns PAYLOAD_FOLLOW when followedByUser
 * is the only difference. For example, flipping followed from false to true yields the payload,
 * while also changing the title yields null and a full rebind.
 */
package app.calendar

import androidx.recyclerview.widget.DiffUtil
import app.home.video.HomeVideoUi

internal object CalendarVideoDiffCallback : DiffUtil.ItemCallback<HomeVideoUi>() {

    override fun areItemsTheSame(oldItem: HomeVideoUi, newItem: HomeVideoUi): Boolean =
        oldItem.videoId == newItem.videoId

    override fun areContentsTheSame(oldItem: HomeVideoUi, newItem: HomeVideoUi): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: HomeVideoUi, newItem: HomeVideoUi): Any? =
        if (oldItem.copy(followedByUser = newItem.followedByUser) == newItem) {
            CalendarVideoAdapter.PAYLOAD_FOLLOW
        } else {
            null
        }
}
