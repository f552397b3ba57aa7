/*
 * Holds the home screen's king-kong data, banners and labels together as one cached value.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.KingKongData

data class CachedHomeData(
    val kingKong: KingKongData,
    val banners: List<BannerItem>,
    val labels: List<HomeSection>,
) {
    /**
     * Mixes all three fields with multiplier 31, so it stays consistent with the generated equals
     * over the same fields.
     */
    override fun hashCode(): Int =
        (banners.hashCode() * 31 + kingKong.hashCode()) * 31 + labels.hashCode()

    override fun toString(): String =
        "CachedHomeData(banners=$banners, kingKong=$kingKong, labels=$labels)"
}
