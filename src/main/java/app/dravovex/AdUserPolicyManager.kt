/*
 * Keeps, per user key, the set of ad positions to hide, mirrored into one DataStore entry per key.
 * Reads through getHiddenPositionsCached answer from memory at once. They reload from disk when
 * the user key changes and start a background refresh when the data is stale. Every refresh goes
 * through refreshWithLock, fetches from the API, and commits to memory and disk only if the user
 * is unchanged. Refreshes start on user changes, on returning to the foreground, and on stale
 * reads.
 */
package app.dravovex

import android.os.SystemClock
import android.util.Log
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.datastore.AccountSessionStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiService
import contract.PaymentRepository
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 用户级广告展示策略管理器。
 *
 * 用户变化时刷新，回前台按 10 分钟节流刷新。命中位保存在本地；拉取失败时沿用上次结果。
 */
class AdUserPolicyManager @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider,
    private val session: AccountSessionStore,
    private val policyStore: DravoVexStore,
) : PaymentRepository, DefaultLifecycleObserver {

    /**
     * Guards cachedUserKey, hiddenPositions and lastFetchTime together, so a key-switch reload and
     * a refresh commit cannot interleave.
     */
    private val mutex = Mutex()
    // 命中策略的用户标识: "user:<id>" / "guest"
    private var cachedUserKey: String? = null
    private var hiddenPositions: Set<String> = emptySet()
    /**
     * Null means no successful fetch for the current key yet; a reload from disk resets it to null
     * so the next read forces a refresh.
     */
    private var lastFetchTime: Long? = null
    /**
     * A flag instead of the mutex, so a second caller returns at once rather than waiting; a
     * refresh requested while one is running is dropped.
     */
    private val refreshing = AtomicBoolean(false)

    // Internal: the membership page's purchase collector (SwitchingCollector kind 19) refreshes
    // the policy in this scope after a purchase.
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // 用户变化时刷新
        scope.launch {
            session.quaternaryUserFlow
                .distinctUntilChanged()
                .collect {
                    // Loads the stored set for the new user first, so reads see it while the
                    // network call is pending.
                    getHiddenPositionsCached()
                    refreshWithLock()
                }
        }
        // 在主线程注册前后台监听
        scope.launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@AdUserPolicyManager)
        }
    }
    suspend fun refreshWithLock() {
        // 同时只允许一次刷新
        if (!refreshing.compareAndSet(false, true)) return
        try {
            refreshPolicy()
        } finally {
            refreshing.set(false)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // 回前台时 10 分钟内已拉取过则跳过
        val last = lastFetchTime
        // Example: last fetch at 1,000,000 ms and onStart at 1,500,000 ms gives a difference of
        // 500,000, which is within 600,000, so the refresh is skipped.
        if (last != null && SystemClock.elapsedRealtime() - last <= 10 * 60 * 1000L) {
            return
        }
        scope.launch {
            refreshWithLock()
        }
    }
    // 当前用户标识:未登录或 id<=0 => "guest",否则 "user:<id>"
    private suspend fun resolveUserKey(): String =
        ((session.quaternaryUserFlow.first() as Long?)?.takeIf { it > 0 }?.let { "user:$it" }
            ?: "guest")

    // 拉取后仅在用户未变化时更新缓存并落盘
    private suspend fun refreshPolicy() {
        val key = resolveUserKey()
        val fetched = fetchDravoVex(key) ?: return
        // The user key is checked again under the lock; if the user switched during the network
        // call, the fetched set is dropped and neither memory nor disk is written.
        val stillSame = mutex.withLock {
            val stillSame = (resolveUserKey() == key)
            if (stillSame) {
                cachedUserKey = key
                hiddenPositions = fetched
                lastFetchTime = SystemClock.elapsedRealtime()
            }
            stillSame
        }
        if (!stillSame) {
            return
        }
        // A failed disk write is ignored; memory has already been updated.
        runCatching {
            policyStore.appContext.adUserPolicyDataStore.edit {
                it[stringSetPreferencesKey("hidden_$key")] = fetched
            }
        }
    }

    // 拉取失败时返回 null
    private suspend fun fetchDravoVex(userKey: String): Set<String>? =
        runCatching {
            val token = (session.secondaryUserFlow.first() as String?)?.takeIf { it.isNotBlank() }
            // 已登录但 token 未就绪时本轮作废,不覆盖缓存
            if (userKey != "guest" && token == null) {
                error("登录态 token 未就绪,跳过本次")
            }
            val resp = api.dravoVex(
                osType = 2,
                authorization = token?.let { "Bearer $it" }.orEmpty(),
            )
            if (!resp.isSuccess) error("ad policy code=${resp.code}")
            // Missing data yields an empty set, which is committed and clears the hidden
            // positions, unlike a failed fetch.
            resp.data?.hiddenPositions.orEmpty().toSet()
        }.onFailure {
            Log.w("AdUserPolicy", "广告策略拉取失败,沿用上次: ${it.message}")
        }.getOrNull()

    // 返回当前命中集(可能陈旧),用户切换或超过 10 分钟时后台刷新
    override suspend fun getHiddenPositionsCached(): Set<String> {
        val userKey = resolveUserKey()
        val cacheMatched = mutex.withLock {
            // On a key switch, loads the stored set, or an empty set if none exists or the read
            // fails.
            val needHydrate = (cachedUserKey != userKey)
            if (needHydrate) {
                cachedUserKey = userKey
                hiddenPositions = runCatching { policyStore.readHiddenPositions(userKey) }.getOrNull().orEmpty()
                lastFetchTime = null
            }
            !needHydrate
        }
        val now = SystemClock.elapsedRealtime()
        val last = lastFetchTime
        // Example: a matching key with the last fetch 700,000 ms ago exceeds 600,000, so a refresh
        // starts in the background while the current set is returned.
        if (!cacheMatched || last == null || now - last > 10 * 60 * 1000L) {
            scope.launch { refreshWithLock() }
        }
        return hiddenPositions
    }
}
