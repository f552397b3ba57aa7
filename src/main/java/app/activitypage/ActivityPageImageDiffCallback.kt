/*
 * Lets ListAdapter diff image lists. The image URL serves as the item identity, and equals decides
 * whether the content changed.
 */
package app.activitypage

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.home.ActivityPageImage

/**
 * 主页活动图片列表的差异比较回调。
 */
class ActivityPageImageDiffCallback private constructor() : DiffUtil.ItemCallback<ActivityPageImage>() {
    /**
     * Two entries that share a URL count as the same item, even if their other fields differ.
     */
    override fun areItemsTheSame(oldItem: ActivityPageImage, newItem: ActivityPageImage): Boolean =
        oldItem.imageUrl == newItem.imageUrl

    override fun areContentsTheSame(oldItem: ActivityPageImage, newItem: ActivityPageImage): Boolean =
        oldItem == newItem

    companion object {
        /**
         * The constructor is private, so every adapter shares this single stateless instance.
         */
        val INSTANCE = ActivityPageImageDiffCallback()
    }
}
