package app.repository

/** Badge shown beside a verified creator. */
enum class VerificationBadge { PRIMARY }

/** A video unlocked with coins from a follow update. */
data class UnlockedVideo(
    val videoId: Long,
    val costCoins: Long,
    val punchInId: Long?,
    val crewId: Long?,
    val coverUrl: String?,
    val title: String?,
    val crewName: String?,
    val authorUserId: Long?,
    val isAuthorVerified: Boolean,
    val creatorBadgeUrl: VerificationBadge?,
    val followUpdatesUnlockType: String?,
)

/** A user's coin wallet: the balance and the videos unlocked with it, by video id. */
class RewardWallet {
    @Volatile
    var balance = 0L
    val unlocked = LinkedHashMap<Long, UnlockedVideo>()

    @Synchronized
    fun unlockVideoFromFollowUpdate(
        videoId: Long, costCoins: Long, punchInId: Long?, crewId: Long?, coverUrl: String?, title: String?,
        crewName: String?, authorUserId: Long?, isAuthorVerified: Boolean, creatorBadgeUrl: VerificationBadge?,
        followUpdatesUnlockType: String?,
    ) {
        unlocked[videoId] = UnlockedVideo(
            videoId, costCoins, punchInId, crewId, coverUrl, title, crewName, authorUserId, isAuthorVerified,
            creatorBadgeUrl, followUpdatesUnlockType,
        )
    }

    /** Takes the balance the server reported. */
    fun walletHolder(balance: Long) {
        this.balance = balance
    }
}

/** The coin totals of a user: the balance last reported. */
class CoinSummary {
    @Volatile
    var balanceTracker = 0L
}

/**
 * A user's reward state for [RewardPoller.runOnce]: the wallet, the coin summary, whether a reward
 * arrived since the last build ([breadthOpenResult]) and the last profile snapshot.
 */
class FollowUpdatesVm private constructor(val userId: Long) {
    val cacheInjectLastId = RewardWallet()
    val summary = CoinSummary()
    @Volatile
    var breadthOpenResult = false
    @Volatile
    var profile: String? = null

    /** Keeps the profile snapshot a summary came with. */
    fun HistoryFmtVm(snapshot: String?) {
        profile = snapshot
    }

    companion object {
        private val byUser = HashMap<Long, FollowUpdatesVm>()

        /** The state of [userId], created on first use and kept for the process. */
        @Synchronized
        fun refreshAndBuild(userId: Long): FollowUpdatesVm =
            byUser.getOrPut(userId) { FollowUpdatesVm(userId) }
    }
}
