package app.home.recommend

import app.download.select.SwitchingCollector

// Collects the card's state flow into the holder.
class StateCollector internal constructor(private val owner: UserInfoCardViewHolder) {
    /**
     * Suspends for as long as the flow emits. It returns only when the flow completes or the
     * calling coroutine is cancelled.
     */
    suspend fun collectState() {
        owner.actionListener.target.collect(SwitchingCollector(owner, 13))
    }
}
