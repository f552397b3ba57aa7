/*
 * Publishes one RuleModeConfig as the rule state and keeps rule scripts in step with it. syncRules
 * publishes quickly from the stored config or, failing that, from the backend's rule mode alone.
 * runRetryLoop keeps fetching the remote config with growing delays until one arrives, then stores
 * it, tries to publish it and refreshes scripts. Both paths go through tryPublishState, so the
 * first publish wins, and firstPublished, state and syncFinished let callers wait on the outcome.
 */
package app.rules

import app.rulemode.RuleModeConfigFetch
import app.rulemode.RuleScriptFetch
import com.pelrarix.bwandroidvideo.externalsource.rulemode.toRuleModeConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class RuleSyncManager(
    val repository: RuleModeRepository,
    internal val ruleConfig: RuleConfig,
    private val modeLoader: RuleModeConfigFetch,
    private val scriptLoader: RuleScriptFetch,
    private val ioDispatcher: CoroutineDispatcher,
    private val retryDelaysMs: List<Long> = RETRY_DELAYS_MS,
    private val isForeground: StateFlow<Boolean>,
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val onRetry: (SyncReport) -> Unit
) {
    // Completed with the first state that was published; later publishes are rejected.
    val firstPublished = CompletableDeferred<RuleModeConfig>()

    private val _state = MutableStateFlow<RuleModeConfig?>(null)

    val state: StateFlow<RuleModeConfig?> = _state.asStateFlow()

    // Completed by syncRules after it publishes, and always when runRetryLoop exits, even by an
    // exception.
    val syncFinished = CompletableDeferred<Unit>()

    // Lets a pending retry start before its delay runs out.
    val retryRequests = Channel<Unit>(Channel.CONFLATED)

    fun currentState(): RuleModeConfig? = _state.value

    /** Cache key of a rule's results: its id and current version, so an updated rule gets a new key. */
    fun resolveRuleCacheKey(ruleId: String): String =
        currentState()?.rules?.find { it.id == ruleId }?.let { "${it.id}@${it.version}" } ?: ruleId

    // Falls back to FOLLOW_BACKEND when the repository call throws.
    suspend fun fetchBackendMode(): BackendMode =
        runCatching { repository.resolveSourceBackend() }
            .getOrDefault(BackendMode.FOLLOW_BACKEND)

    // Null when the repository call throws, so callers keep the mode they already have.
    suspend fun fetchRuleMode(): RuleMode? =
        runCatching { repository.resolveSourceBackend() }
            .getOrNull()?.ruleMode

    suspend fun syncRules() {
        if (firstPublished.isCompleted) return

        val cached = runCatching {
            repository.loadConfig()
        }.getOrNull()

        // The stored config wins over the backend-only default, but its mode is still replaced by
        // the backend's when that is available.
        if (cached != null) {
            tryPublishState(applyBackendMode(cached))
            syncFinished.complete(Unit)
            return
        }

        // With no stored config, a default is published only if the backend answers; otherwise
        // nothing is published and syncFinished stays open.
        val mode = fetchRuleMode()
        if (mode != null) {
            tryPublishState(RuleModeConfig.DEFAULT.copy(mode = mode))
            syncFinished.complete(Unit)
        }
    }

    suspend fun runRetryLoop() {
        try {
            val cached = runCatching { repository.loadConfig() }.getOrNull()
            // A stored config is published up front, so a failed fetch below ends the loop instead
            // of retrying.
            if (cached != null) {
                syncRules()
            }

            val startedAt = clock()
            var attempt = 0
            var reportedSlow = false
            while (true) {
                attempt++
                val result = runCatching { modeLoader.fetch() }
                val error = result.exceptionOrNull()
                if (error != null) {
                    Timber.w(error)
                }

                val config = result.getOrNull()
                if (config == null) {
                    // Stops as soon as any state has been published, including one published by
                    // syncRules called elsewhere.
                    if (firstPublished.isCompleted) return

                    val elapsed = clock() - startedAt
                    // Report a slow sync once, after 30 seconds without a config.
                    if (!reportedSlow && elapsed >= 30_000L) {
                        onRetry(SyncReport(attempt, elapsed, false, false))
                        reportedSlow = true
                    }
                    // Attempt n uses the n-th delay, then stays on the last: attempt 1 waits 2000
                    // ms, attempt 7 uses index min(6, 4) = 4, so 30000 ms.
                    val delayMs = retryDelaysMs[minOf(attempt - 1, retryDelaysMs.lastIndex)]
                    withTimeoutOrNull(delayMs) {
                        retryRequests.receive()
                    }
                    // Suspends until the app is in the foreground, so no fetch starts in the
                    // background.
                    isForeground.first { it }
                    continue
                }

                // Persisted as JSON under the repository's config key; a failed write is dropped
                // and publishing goes on.
                runCatching {
                    repository.writeValue(
                        repository.configDtoKey.name,
                        repository.configDtoAdapter.toJson(config)
                    )
                }

                val converted = config.toRuleModeConfig()
                // Reports success only if this loop made the first publish; the last flag tells
                // whether the published state is in rule mode.
                if (tryPublishState(applyBackendMode(converted))) {
                    val current = currentState()
                    val active = current != null && current.isRuleMode()
                    onRetry(SyncReport(attempt, clock() - startedAt, true, active))
                }
                // Runs even when publishing was rejected, so scripts follow the freshly fetched
                // rules.
                publishUpdates(converted)
                return
            }
        } finally {
            syncFinished.complete(Unit)
        }
    }

    // Synchronized so the check and both writes act as one step and only one caller can publish.
    @Synchronized
    fun tryPublishState(value: RuleModeConfig): Boolean {
        if (firstPublished.isCompleted) return false
        _state.value = value
        firstPublished.complete(value)
        return true
    }

    suspend fun publishUpdates(current: RuleModeConfig) {
        val previousRules = currentState()?.rules ?: emptyList()
        // Rules in the new config not equal to any published rule, kept only when enabled and
        // versioned; their stored scripts are removed before refreshing.
        val changed = (current.rules - previousRules).filter { it.enabled && it.version.isNotEmpty() }

        withContext(ioDispatcher) {
            ruleConfig.removeScripts(changed)
        }
        // Waits for every rule's refresh; an exception from one cancels the rest and is rethrown
        // here.
        coroutineScope {
            current.rules.forEach { entry ->
                launch { refreshRuleScript(entry) }
            }
        }
    }

    internal suspend fun refreshRuleScript(entry: RuleEntry) {
        val alreadyStored = withContext(ioDispatcher) {
            ruleConfig.hasScript(entry.id, entry.version)
        }
        if (alreadyStored) return

        val fetched = runCatching {
            scriptLoader.fetch(entry.id)
        }.getOrNull()

        // Saved only when the response matches the entry's id and version, so a mismatched script
        // is never stored.
        if (fetched != null && fetched.id == entry.id && fetched.version == entry.version) {
            withContext(ioDispatcher) {
                SaveRuleScript(this@RuleSyncManager, fetched)()
            }
        }
    }

    private suspend fun applyBackendMode(config: RuleModeConfig): RuleModeConfig {
        val mode = fetchRuleMode()
        return if (mode != null) config.copy(mode = mode) else config
    }

    companion object {
        /**
         * Wait times in milliseconds, indexed by attempt; the last repeats for every later
         * attempt.
         */
        val RETRY_DELAYS_MS = listOf(2_000L, 5_000L, 10_000L, 20_000L, 30_000L)
    }
}
