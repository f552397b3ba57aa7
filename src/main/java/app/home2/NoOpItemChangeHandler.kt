/*
 * Supplies an item-change handler that ignores both items and the payload.
 */
package app.home2

import com.pelrarix.bwandroidvideo.core.model.BannerItem

internal val NoOpItemChangeHandler:
    (oldItem: BannerItem, newItem: BannerItem, payload: Float) -> Unit = { _, _, _ -> }
