/*
 * Reports a placement as available when resolveSlot yields a slot; the frequency guard is not
 * consulted.
 */
package ads.loader

import javax.inject.Inject

class DravoVexChecker @Inject constructor(val provider: AdProvider, val gatekeeper: AdSlotResolver) : TaskRewardProvider {

    override suspend fun evaluate(placement: AdPlacement): Boolean {
        return gatekeeper.resolveSlot(placement) != null
    }

}
