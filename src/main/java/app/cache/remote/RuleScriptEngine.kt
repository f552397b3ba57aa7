/*
 * Runs one rule script inside a JS context that only a single-thread executor touches, and exposes
 * search, detail and resolve as suspend calls. The constructor loads the script on that thread
 * through ScriptLoadTask and blocks until the meta comes back. If loading fails, it shuts the
 * engine down and throws a RuleException. Each business call goes through invokeScript, which
 * registers a CompletableDeferred in pendingCalls under a fresh call id, evaluates a `__bw_invoke`
 * call on the script thread, and waits up to 60 seconds for that deferred to be completed.
 * shutdown completes every pending deferred with a failure so no caller keeps waiting, then
 * destroys the context on the script thread.
 */
package app.cache.remote

import app.log.LogBuffer
import app.log.LogLevel
import app.log.RuleException
import app.log.RuleSource
import app.network.BodyReader
import app.network.HttpLogSink
import anr.ScriptResultDelivery
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleCategory
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleDetail
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleMeta
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleResolvedPlay
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.threads.WorkerThreadFactory
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.floor

/**
 * 单个解析规则的脚本运行时。
 *
 * 所有脚本调用都在专用单线程 executor 上执行：每次调用经 `__bw_invoke` 派发，
 * 结果通过 [pendingCalls] 中对应的 Deferred 回传，最多等待 60 秒。
 */
internal class RuleScriptEngine(
    script: String,
    private val log: LogBuffer,
    bridge: (Any?) -> Any?,
    val sourceName: String?,
) : RuleSource {

    companion object {
        val bundledScripts = listOf(
            "crypto-js.min",
            "jsbn",
            "rule-prelude",
            "rule-ext-binary",
        )

        val instanceCounter = AtomicInteger(0)
        val random = SecureRandom()
        val workerPool = Executors.newCachedThreadPool(WorkerThreadFactory(7))

        val stringAdapter: JsonAdapter<String> = Moshi.Builder().build().adapter(String::class.java)
        val anyAdapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)
        val listAdapter: JsonAdapter<List<Any?>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List::class.java, Any::class.java))
        val mapAdapter: JsonAdapter<Map<String, Any?>> = Moshi.Builder().build()
            .adapter(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java,
                ),
            )
        val ruleMetaAdapter: JsonAdapter<RuleMeta> =
            Moshi.Builder().build().adapter(RuleMeta::class.java)
        val detailAdapter: JsonAdapter<RuleDetail> =
            Moshi.Builder().build().adapter(RuleDetail::class.java)
        val resolveAdapter: JsonAdapter<RuleResolvedPlay> =
            Moshi.Builder().build().adapter(RuleResolvedPlay::class.java)
        val searchItemListAdapter: JsonAdapter<List<RuleSearchItem>> =
            Moshi.Builder().build().adapter(
                Types.newParameterizedType(List::class.java, RuleSearchItem::class.java),
            )
        val categoryListAdapter: JsonAdapter<List<RuleCategory>> =
            Moshi.Builder().build().adapter(
                Types.newParameterizedType(List::class.java, RuleCategory::class.java),
            )

        /** 从 moshi 反序列化出的 Map 里提取 "headers" 字段。 */
        fun extractHeaders(map: Map<*, *>): Map<String, String> {
            val raw = map["headers"] as? Map<*, *> ?: return emptyMap()
            // Null header values become empty strings and other values go through toString, so a
            // numeric header that Moshi decoded as 5.0 becomes "5.0".
            return raw.mapValues { (_, v) -> v?.toString() ?: "" } as Map<String, String>
        }

        /** JSON 字符串 -> Map，非字符串或解析失败返回 null。 */
        fun parseJsonMap(data: Any?): Map<*, *>? {
            val json = data as? String ?: return null
            // Malformed JSON yields null instead of throwing, and so does a JSON literal null.
            return runCatching { mapAdapter.fromJson(json) }.getOrNull()
        }

        /**
         * Produces a quoted, escaped JSON string literal, which lets the value be spliced into
         * evaluated script code.
         */
        fun toJsonString(str: String): String = stringAdapter.toJson(str)

        fun getStringValue(key: String, map: Map<*, *>): String {
            val value = map[key] ?: return ""
            // A missing key or a null value gives "" before this switch is reached.
            return when (value) {
                is String -> value
                is Double -> if (value == floor(value) && !value.isInfinite()) {
                    value.toLong().toString()
                } else {
                    value.toString()
                }
                else -> value.toString()
            }
        }
    }

    /**
     * The per-process counter keeps thread names distinct when several engines share a sourceName.
     * Having one thread serialises every use of the context.
     */
    private val executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "RuleScriptEngine-$sourceName-${instanceCounter.incrementAndGet()}")
    }
    private val dispatcher = executor.asCoroutineDispatcher()

    @Volatile
    var scriptThread: Thread? = null

    @Volatile
    var closed = false
        private set

    val logBridge = HttpLogSink(log)
    val consoleBridge = BodyReader(log)
    /**
     * Maps call ids to their waiting deferreds. Both the calling coroutines and shutdown touch it,
     * so it is a concurrent map.
     */
    val pendingCalls = ConcurrentHashMap<String, CompletableDeferred<LoadResult>>()
    val callbacks = HashMap<String, Any?>()
    private val callSequence = AtomicLong()

    // JS 上下文：装载脚本时赋值，只在脚本线程上访问。
    lateinit var context: JsContext

    val meta: RuleMeta

    init {
        // 在脚本线程上装载脚本并读取 meta。
        val future = executor.submit(ScriptLoadTask(this, bridge, script))
        meta = try {
            // Blocks the constructing thread until the load task finishes on the script thread.
            future.get()
        } catch (e: ExecutionException) {
            shutdown()
            // A cause that is not a RuleException is wrapped with code 1, and its message is used
            // when it has one.
            throw (e.cause as? RuleException)
                ?: RuleException(e.cause?.message ?: "装载失败", 1)
        }
        // A detailRequest in the meta is only noted in this log line.
        val metaSuffix = if (meta.hasDetailRequest) ",已忽略 detailRequest" else ""
        log.log(
            LogLevel.INFO,
            "规则装载成功:${meta.name} [${meta.id}] parsers=${meta.parserCount}$metaSuffix",
        )
    }

    // -- 内部通用调度 --------------------------------------------------

    suspend fun invokeScript(funcName: String, args: List<Any?>, adapter: JsonAdapter<*>): Any? {
        if (closed) throw RuleException()
        // Ids run "c1", "c2", … per engine, so concurrent calls never collide in pendingCalls.
        val callId = "c${callSequence.incrementAndGet()}"
        val deferred = CompletableDeferred<LoadResult>()
        // The deferred is registered before evaluation so that a result delivered during
        // evaluation still finds it.
        pendingCalls[callId] = deferred
        try {
            val jsonCallId = toJsonString(callId)
            val jsonFuncName = toJsonString(funcName)
            val jsonArgs = listAdapter.toJson(args)
            // The argument array is encoded twice, so the script receives it as a string. For
            // example, search("k", 1, 0) evaluates `__bw_invoke("c1", "search", "[\"k\",1,0]")`.
            val code = "__bw_invoke($jsonCallId, $jsonFuncName, ${toJsonString(jsonArgs)})"
            // Only the evaluation runs on the script thread. The wait below happens off it, which
            // leaves that thread free to run whatever delivers the result.
            withContext(dispatcher) {
                context.evaluate(code, "host")
            }
            val result = try {
                withTimeout(60_000L) {
                    deferred.await()
                }
            } catch (e: TimeoutCancellationException) {
                log.log(LogLevel.ERROR, "$funcName 超时(${60_000L / 1000}s)")
                throw RuleException("规则执行超时")
            }
            if (!result.success) {
                // This sentinel comes from shutdown, so a closed engine surfaces as a bare
                // RuleException without an error log.
                if (result.message == "\u0000not-loaded") throw RuleException()
                log.log(LogLevel.ERROR, "$funcName 失败:${result.message}")
                throw RuleException("规则执行失败:${result.message}")
            }
            val json = result.message
            return try {
                // Both a null decode and any parser exception are reported with the first 200
                // characters of the JSON. A RuleException thrown here passes through unwrapped.
                adapter.fromJson(json)
                    ?: throw RuleException("null ← ${json.take(200)}", 0)
            } catch (e: RuleException) {
                throw e
            } catch (e: Exception) {
                throw RuleException("${e.message} ← ${json.take(200)}", 0)
            }
        } finally {
            // Runs on every exit path, including timeout, failure and coroutine cancellation.
            pendingCalls.remove(callId)
        }
    }

    fun shutdown() {
        // Repeat calls do nothing after the first.
        if (closed) return
        closed = true
        // 失败所有未完成的调用，唤醒等待中的协程，避免永久挂起。
        pendingCalls.values.forEach { it.complete(LoadResult(false, "\u0000not-loaded")) }
        pendingCalls.clear()
        // 在脚本线程上执行收尾，随后关闭 executor。
        executor.execute {
            // Any failure from destroy is swallowed.
            context.let { js -> runCatching { js.context.destroy() } }
        }
        executor.shutdown()
    }

    // -- JS 宿主回调入口 ------------------------------------------------

    /** 把一次异步结果（成功标志、内容、错误信息）交给脚本线程处理。 */
    fun logCallback(source: String, action: String, payload: Result<String?>) {
        if (closed) return
        val ok = payload.isSuccess
        val body = payload.getOrNull() ?: ""
        // On failure the body is "" and the error is the exception message, or the class's simple
        // name when there is no message. On success the error is "".
        val error = payload.exceptionOrNull()?.let { t -> t.message ?: t.javaClass.simpleName }
        // Swallows the rejection if the executor shuts down between the closed check and execute.
        // The flag goes as 1 or 0: the bootstrap's __bw_deliver takes only 1 for success.
        runCatching {
            executor.execute(ScriptResultDelivery(this, action, arrayOf<Any?>(if (ok) 1 else 0, body, error ?: ""), source))
        }
    }

    fun evaluateHost(code: String): Any? {
        // Evaluates on the caller's thread and does not switch to the dispatcher.
        return context.evaluate(code, "host")
    }

    fun loadScript(code: String, name: String) {
        try {
            // 把“模块名”也编进 JS 源地址
            context.evaluate(code, "bw://$name.js")
        } catch (e: JsError) {
            log.log(LogLevel.ERROR, "JS 异常:${e.message}")
            // Only a JsError is logged and wrapped with the name prefix and code 1. Other
            // exceptions propagate unchanged.
            throw RuleException("$name:${e.message}", 1)
        }
    }

    // -- 三种业务方法 --------------------------------------------------

    override suspend fun search(keyword: String, page: Int, category: Int): List<RuleSearchItem> {
        var start = "search keyword=$keyword page=$page"
        // A category of zero or below is left out of the log line but is still passed to the
        // script.
        if (category > 0) start += " category=$category"
        log.log(LogLevel.INFO, start)
        val items: List<RuleSearchItem> = invokeScript(
            funcName = "search",
            args = listOf(keyword, page, category),
            adapter = searchItemListAdapter,
        ) as List<RuleSearchItem>
        log.log(LogLevel.INFO, "search 返回 ${items.size} 条")
        return items
    }

    override suspend fun getDetail(id: String): RuleDetail {
        log.log(LogLevel.INFO, "detail id=$id")
        val detail: RuleDetail = invokeScript(
            funcName = "detail",
            args = listOf(id),
            adapter = detailAdapter,
        ) as RuleDetail
        // Logs the number of routes in the decoded detail.
        log.log(LogLevel.INFO, "detail 返回 ${detail.routes.size} 条线路")
        return detail
    }

    override suspend fun resolve(playUrl: String): RuleResolvedPlay {
        log.log(LogLevel.INFO, "resolve $playUrl")
        val resolved: RuleResolvedPlay = invokeScript(
            funcName = "resolve",
            args = listOf(playUrl),
            adapter = resolveAdapter,
        ) as RuleResolvedPlay
        // An empty parser name is logged with the direct-link placeholder instead.
        val parser = resolved.parserName.ifEmpty { "(直链)" }
        val url = resolved.url
        log.log(LogLevel.INFO, "resolve 命中 parser=$parser url=$url")
        return resolved
    }
}
