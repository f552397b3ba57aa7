/*
 * Allow outcome carrying the ad unit id and the effective slot config.
 */
package ads.loader

import com.pelrarix.bwandroidvideo.core.ad.model.AdSlotConfig

data class AllowDecision(val adId: String, val slotConfig: AdSlotConfig) : AdDecision {
    override fun toString(): String = "Allow(adId=$adId, slotConfig=$slotConfig)"
}
