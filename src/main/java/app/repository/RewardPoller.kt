/*
 * Polls reward and follow-update changes for the current user and applies them to view-model
 * state. Construction starts a background collector on a Default-dispatcher scope. runOnce first
 * fetches the user ID and clears the pending cache when there is none; otherwise, behind an atomic
 * flag, it replays cached unlock events, pushes any wallet balance and then fetches follow
 * updates. markAsSeen fires the seen call on the same scope.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.network.ApiService
import app.datastore.UserPrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * 通用奖励数据轮询管理器。
 *
 * [runOnce] 通过 [running] 防止并发轮询；初始化时的订阅启动失败会被忽略。
 */
class RewardPoller @Inject constructor(
    val api: ApiService,
    sessionStore: UserPrefsStore,
) {

    /** 最近一次轮询取到的 ID，可能为 null */
    @Volatile
    var currentUserId: Long? = null

    val userIds = sessionStore.quaternaryUserFlow

    private val ioDispatcher = Dispatchers.IO

    /**
     * SupervisorJob means one failing child launched on this scope does not cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /** 待处理的 summary 缓存 */
    val cache = FollowUpdatesCache()
    /** 重入保护：避免并发轮询。CAS 确保 compareAndSet 原子性 */
    private val running = AtomicBoolean(false)

    init {
        // The try only sees errors thrown while launching; an exception inside the collector
        // coroutine goes to the scope, not to this catch.
        try {
            scope.launch {
                followUpdatesCollector()
            }
        } catch (t: Throwable) {
            // 冷启动捕获
        }
    }

    // ── FollowUpdates API ─────────────────────────────────────

    @JvmName("fetchIds")
    suspend fun fetchIds() = withContext(ioDispatcher) { runCatching { api.videoCollectUpdatesSeen() } }

    /** Tells the server the follow updates were seen; runs in the background, failures ignored. */
    fun markAsSeen() {
        // Fire-and-forget: fetchIds already wraps the call in runCatching, so the result is
        // dropped.
        scope.launch { fetchIds() }
    }

    /** 手动触发一次完整轮询；取不到 ID 时清空缓存，已有轮询进行中时返回 false */
    suspend fun runOnce(): Boolean {
        // The fetch runs before the reentry guard, so overlapping callers each fetch and write
        // currentUserId.
        val currentId = withContext(ioDispatcher) { FetchCountLambda(this@RewardPoller).invoke(this) }
        currentUserId = currentId
        // With no user, the result is true only if a summary was pending, and that summary is
        // discarded.
        if (currentId == null) {
            val hadPending = cache.summary != null
            cache.ownerId = null
            cache.summary = null
            return hadPending
        }
        // Only one caller gets past this; a concurrent caller returns false without touching the
        // cache.
        if (!running.compareAndSet(false, true)) return false
        try {
            return withContext(ioDispatcher) {
                val vm = FollowUpdatesVm.refreshAndBuild(currentId)
                var hasRewardUpdates = false

                // A pending summary counts as an update even if none of its entries qualify;
                // entries without a video ID or with cost of zero or less are skipped.
                cache.summary?.let { summ ->
                    hasRewardUpdates = true
                    val unlockUpdates = summ.contractEventTracker
                    for (u in unlockUpdates) {
                        val videoId = u.videoId ?: continue
                        if (u.costCoins <= 0L) continue
                        vm.cacheInjectLastId.unlockVideoFromFollowUpdate(
                            videoId = videoId,
                            costCoins = u.costCoins,

                            punchInId = u.punchInId,
                            crewId = u.crewId,
                            coverUrl = u.coverUrl,
                            title = u.punchInName,
                            crewName = u.crewName,
                            authorUserId = u.creatorId,
                            isAuthorVerified = u.isVerified,
                            creatorBadgeUrl = u.isVerified.takeIf { it }?.let { VerificationBadge.PRIMARY },
                            followUpdatesUnlockType = summ.accountBookInfo
                        )
                    }
                    vm.HistoryFmtVm(summ.snapshotProfile)
                    // Cleared after the replay so the same summary is not applied twice.
                    cache.summary = null
                    cache.ownerId = null
                }

                if (vm.breadthOpenResult) {
                    hasRewardUpdates = true
                    // Only a positive balance is pushed to the wallet; zero or negative leaves it
                    // untouched.
                    if (vm.summary.balanceTracker > 0L) {
                        vm.cacheInjectLastId.walletHolder(vm.summary.balanceTracker)
                    }
                }
                // The follow updates of this user are fetched after, so the bar's summary stays cached.
                fetchAndPendingByLastSeenAt(currentId) || hasRewardUpdates
            }
        } finally {
            // Reset in finally so an exception during the refresh does not leave every later run
            // returning false.
            running.set(false)
        }
    }
}
