package app.home.recommend

import app.download.select.SwitchingCollector
import kotlinx.coroutines.flow.Flow

// Collects the card's state flow into the holder.
class StateCollector internal constructor(private val owner: UserInfoCardViewHolder) {
    /**
     * Suspends for as long as the flow emits. It returns only when the flow completes or the
     * calling coroutine is cancelled.
     */
    suspend fun collectState() {
        @Suppress("UNCHECKED_CAST")
        (owner.actionListener.target as Flow<UserInfoCardState>).collect(SwitchingCollector(owner, 13))
    }
}
