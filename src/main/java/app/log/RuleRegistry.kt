/*
 * Keeps compiled rule scripts by id and gives search results from those rules integer item ids, so
 * later calls can find the rule behind an item. The maps and the failure list are guarded by lock;
 * unloadRule expects the caller to hold it. Compilation happens before the lock is taken. Reloads
 * use the catalog and record failures in loadOrder and the log. runLoad runs a one-time bulk load
 * on the IO dispatcher under a mutex.
 */
package app.log

import app.cache.remote.RuleScriptEngine
import app.util.Booleans
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleMeta
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem
import com.pelrarix.bwandroidvideo.externalsource.engine.js.QuickJsRuleEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RuleRegistry(internal val engine: QuickJsRuleEngine?) {

    val log = LogBuffer()
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    internal val lock = Any()
    private val loadedRules = linkedMapOf<String, RuleScriptEngine>()
    /**
     * Failure records added by reloadRule; a later successful loadRule of the same id removes
     * them.
     */
    internal val loadOrder = mutableListOf<FailedRule>()
    private val searchItems = HashMap<Int, RuleSearchEntry>()
    /**
     * Maps "ruleId|href" to the item id issued for it, so repeat registrations reuse that id.
     */
    private val hashIds = HashMap<String, Int>()
    private val loadMutex = Mutex()
    @Volatile
    private var disposed = false
    /**
     * Supplies distinct keys for items without href; it is only changed under lock.
     */
    private var fallbackCounter = 0

    /** 规则目录：id → 目录条目，供 [reloadRule] 按 id 恢复。 */
    var catalog: Map<String, RuleCatalogEntry> = emptyMap()

    /** 取已登记的搜索结果。 */
    fun getItem(itemId: Int): RuleSearchEntry? = synchronized(lock) { searchItems[itemId] }

    /** 当前已加载规则的 id 与名称。 */
    fun listLoadedRules(): List<LoadedRule> = synchronized(lock) {
        loadedRules.values.map { LoadedRule(it.meta.id, it.meta.name) }
    }

    /** 编译脚本并注册为规则；[expectedId] 非空时须与脚本 meta.id 一致。同 id 的旧规则先卸载，并清除其失败记录。 */
    fun loadRule(script: String, expectedId: String?): RuleMeta {
        val engine = engine ?: throw RuleException()
        // Compiling runs outside lock, so other lookups aren't blocked meanwhile.
        // Bundled scripts are read from externalsource/lib once per engine and kept in its cache;
        // lookup and load share one lock.
        val scripts: (Any?) -> Any? = { key ->
            synchronized(engine.scriptCache) {
                // key!! throws on a null key. A script not yet cached is read once and stored,
                // guarded by the cache's own monitor rather than lock.
                engine.scriptCache[key!!] ?: engine.runtimePool("externalsource/lib/$key.js").also { engine.scriptCache[key] = it }
            }
        }
        val rule = RuleScriptEngine(script, log, scripts, engine.deviceId)
        // A mismatched script is shut down before the throw, so the discarded rule is released.
        if (expectedId != null && rule.meta.id != expectedId) {
            rule.shutdown()
            throw RuleException("脚本 meta.id「${rule.meta.id}」与规则 id「$expectedId」不一致", 1)
        }

        val id = rule.meta.id
        synchronized(lock) {
            // Replacing a rule unloads the old one first. That also drops its registered search
            // items, so stale item ids stop resolving.
            if (loadedRules.containsKey(id)) unloadRule(id)
            loadedRules[id] = rule
            loadOrder.removeAll { it.id == id }
        }

        return rule.meta
    }

    /** 在 [dispatcher] 上装载规则，只装载一次；无引擎时直接返回。 */
    suspend fun runLoad(source: RuleLoadRequest) {
        // Without an engine nothing loads and disposed stays false.
        engine ?: return

        loadMutex.withLock {

            if (disposed) return

            withContext(dispatcher) {
                source.load(this@RuleRegistry)
            }

            disposed = true
        }
    }

    /** 卸载后按目录重新装载该规则；失败记入失败列表并写日志，不向上抛。 */
    fun reloadRule(ruleId: String) {
        // The old rule is unloaded even when the id has no catalog entry; in that case the method
        // returns with nothing loaded.
        synchronized(lock) { unloadRule(ruleId) }
        val entry = synchronized(lock) { catalog[ruleId] } ?: return

        runCatching {
            // Passing entry.id makes loadRule reject a catalog script whose meta.id differs.
            loadRule(entry.script, entry.id)
        }.onFailure { e ->
            val message = e.message ?: e.javaClass.simpleName
            synchronized(lock) { loadOrder.add(FailedRule(id = entry.id, name = entry.name, message = message)) }
            log.log(LogLevel.ERROR, "目录规则 ${entry.id} 恢复失败:$message")
        }
    }

    /** 登记一条搜索结果，返回稳定 itemId——同 ruleId 下 href 相同的恒得同一 id；无 href 的每次新分配。 */
    fun registerItem(item: RuleSearchItem, ruleId: String): Int = synchronized(lock) {
        val entry = RuleSearchEntry(item, ruleId)
        // The same ruleId and href get the cached id, and the stored entry is replaced with the
        // newest item.
        if (item.href.isNotEmpty()) hashIds.getOrPut("$ruleId|${item.href}") { Booleans.stableItemId(ruleId, item.href) }
            .also { searchItems[it] = entry }
        else
            Booleans.stableItemId(ruleId, "\u0000${fallbackCounter++}").also { searchItems[it] = entry }
    }

    /** 取已注册结果的来源规则。 */
    fun getRuleForItem(itemId: Int): RuleSource? = synchronized(lock) {
        // Returns null if the item is unknown or its rule is no longer loaded.
        searchItems[itemId]?.let { loadedRules[it.ruleId] }
    }

    /** 按 id 取已加载的规则。 */
    fun getRule(ruleId: String): RuleSource? = synchronized(lock) { loadedRules[ruleId] }

    /** 持锁卸载规则（供规则测试器使用）。 */
    fun unregister(ruleId: String) = synchronized(lock) { unloadRule(ruleId) }

    /** 卸载规则并清除其搜索结果登记；调用方须持有 [lock]。 */
    fun unloadRule(ruleId: String) {
        loadedRules.remove(ruleId)?.shutdown()
        // Removing item and href-key registrations makes ids from the unloaded rule stop
        // resolving.
        searchItems.entries.removeAll { it.value.ruleId == ruleId }
        hashIds.keys.removeAll { it.startsWith("$ruleId|") }
    }
}
