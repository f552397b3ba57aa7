/*
 * Supplies an item callback that ignores its BannerItem and returns null.
 */
package app.home2

import com.pelrarix.bwandroidvideo.core.model.BannerItem

internal val EmptyBannerItemCallback: (BannerItem) -> Any? = { null }
