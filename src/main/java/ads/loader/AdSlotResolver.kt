/*
 * Decides whether an ad placement may show. resolveSlot checks the loaded config's global switch,
 * the slot (by own name, then fallback), the position entry and the cached hidden-position list,
 * and then applies position-level frequency overrides. resolve adds the frequency guard and wraps
 * the outcome as an allow or deny decision.
 */
package ads.loader

import com.pelrarix.bwandroidvideo.core.ad.model.AdPositionConfig
import com.pelrarix.bwandroidvideo.core.ad.model.AdSlotConfig
import app.ad.NamedAdConfigSource
import consent.di.ConsentFeature
import contract.PaymentRepository

/**
 * 广告准入判断：开关 / 频控 / 隐藏位置 等。
 */
class AdSlotResolver(
    consent: ConsentFeature,
    val byName: NamedAdConfigSource,
    private val exposureStorage: FrequencyGuardHolder,
    private val timeProvider: () -> Long,
    private val personaRepo: PaymentRepository
) {

    suspend fun resolveSlot(placement: AdPlacement): AdSlotConfig? {
        val resolved = byName.load("taku").getOrNull() ?: return null
        if (!resolved.enabled) return null
        // The fallback placement's slot is used only when no slot exists under the placement's own
        // name.
        val slot = resolved.slots[placement.name]
            ?: resolved.slots[placement.fallback.name]
            ?: return null
        if (!slot.on) return null
        if (slot.adId.isBlank()) return null
        val positionKey = placement.positionKey ?: placement.name
        val positionCfg = resolved.positions[positionKey]
        // A missing position entry is tolerated only for optional placements, which then get the
        // slot unchanged.
        if (positionCfg == null && !placement.optional) return null
        if (positionCfg?.on == false) return null
        if (personaRepo.getHiddenPositionsCached().contains(positionKey)) return null

        if (positionCfg == null) return slot

        // 合并 position 级频控覆盖到 slot 上。
        val effSlot = slot.copy(
            freqPerDay = positionCfg.freqPerDay ?: slot.freqPerDay,
            intervalSec = positionCfg.intervalSec ?: slot.intervalSec
        )
        // Example: a position with freqPerDay 3 and null intervalSec yields the slot with
        // freqPerDay 3 and its own intervalSec.
        return effSlot
    }

    suspend fun findPositionConfig(placement: AdPlacement): AdPositionConfig? {
        val resolved =
            byName.load("taku").getOrNull() ?: return null
        val positions = resolved.positions ?: return null
        val positionKey = placement.positionKey ?: placement.name
        return positions[positionKey]
    }

    suspend fun resolve(request: AdPlacement): AdDecision {
        val config = resolveSlot(request) ?: return DenyDecision("not available")

        val nowMs =
            timeProvider.invoke()
                .toLong()
        // nowMs comes from the injected time provider, so the guard's time base is whatever that
        // provider returns.
        val allowByFreq = exposureStorage.frequencyGuard.canShow(request, config, nowMs)

        return if (!allowByFreq) DenyDecision("frequency") else AllowDecision(config.adId, config)
    }

}
