/*
 * Dispatches native calls from the QuickJS bridge on the integer kind fixed at construction.
 * ScriptLoadTask binds 2 to __bw_device_id, 3 to __bw_log, 4 to __bw_done, 5 to __bw_take, 6 to
 * __bw_http, 0 to __bw_binary_http and 1 to __bw_binary. The HTTP and binary kinds parse one JSON
 * string into a map, start work off the JS thread and return null at once; their outcome reaches
 * host later through ResultCallback or BinaryOperationTask. Kinds 4 and 5 share state with host:
 * JS results complete pendingCalls, and callbacks entries are read slot by slot, then removed.
 */
package app.cache.remote

import app.codec.Base64Codec
import app.log.LogLevel
import network.BodyCallback
import app.network.BasicPreference
import app.network.BodyReader
import app.network.HttpRequests
import app.network.NetworkCallback
import app.network.Request
import app.network.RequestSpec
import anr.BinaryOperationTask
import java.io.IOException

/** 注册为 QuickJS 全局函数的原生实现;参数是 JS 传来的参数列表,按 kind 分发. */
internal class BridgeFunction(private val host: RuleScriptEngine, private val kind: Int) : (Any?) -> Any? {
    /**
     * The argument must be a List, which JsContext.defineGlobalFunction always supplies; only
     * kinds 2 and 5 return a value, and every other path returns null.
     */
    override fun invoke(p1: Any?): Any? {
        val args = p1 as List<*>
        when (kind) {
        5 -> {
            val id = args.getOrNull(0) as? String
            val op = (args.getOrNull(1) as? Number)?.toInt() ?: -1
            // Op 3 drops the stored entry, so __bw_deliver reads slots 0, 1 and 2 before calling
            // it; a missing or non-numeric op becomes -1, and getOrNull(-1) yields null.
            if (op == 3) {
                host.callbacks.remove(id)
                return null
            }
            return (host.callbacks[id] as? Array<Any?>)?.getOrNull(op)
        }
        4 -> { // 把 JS 调用结果交给等待中的 host 调用
            val id = args.getOrNull(0) as? String
            // Only the number 1 means success; 0, a missing value or a string all give false, and
            // a missing message becomes an empty string. An unknown id, or one with no pending
            // call, is ignored.
            val ad = (args.getOrNull(1) as? Number)?.toInt() == 1
            val msg = (args.getOrNull(2) as? String).orEmpty()
            if (id != null) {
                host.pendingCalls[id]?.complete(LoadResult(ad, msg))
            }
        }
        3 -> {
            val levelName = args.getOrNull(0) as? String ?: "rule"
            // Matches the name against each LogLevel key, and an unknown name falls back to RULE
            // instead of failing.
            val level = LogLevel.entries.firstOrNull { it.key == levelName } ?: LogLevel.RULE
            host.logBridge.logger.log(level, args.getOrNull(1) as? String ?: "")
        }
        2 -> return host.sourceName // 设备 ID
        1 -> {
            val map = RuleScriptEngine.parseJsonMap(args.firstOrNull())
            if (map != null) {
                val callId = RuleScriptEngine.getStringValue("id", map)
                val venueId = RuleScriptEngine.getStringValue("op", map)
                @Suppress("UNCHECKED_CAST")
                val args2 = (map["args"] as? Map<String, Any?>) ?: emptyMap()
                RuleScriptEngine.workerPool.execute(BinaryOperationTask(host, callId, venueId, args2))
            }
        }
        0 -> { // 字节安全 HTTP:body / 响应体可按 base64 传,请求体解码成 bytes 后发出
            val map = RuleScriptEngine.parseJsonMap(args.firstOrNull())
            if (map != null) {
                val callId = RuleScriptEngine.getStringValue("id", map)
                // 两个编码必须各自合法,否则拒绝发请求
                val encReq = when (RuleScriptEngine.getStringValue("bodyEncoding", map)) {
                    "text" -> BasicPreference.UTF8
                    "base64" -> BasicPreference.BASE64
                    else -> null
                }
                val encResp = when (RuleScriptEngine.getStringValue("responseEncoding", map)) {
                    "text" -> BasicPreference.UTF8
                    "base64" -> BasicPreference.BASE64
                    else -> null
                }
                // For example bodyEncoding "hex" leaves encReq null, so no request is sent and the
                // else branch reports through host.logCallback instead of ResultCallback.
                if (encReq != null && encResp != null) {
                    val s = RuleScriptEngine.getStringValue("method", map)
                    val venueId = if (s.isEmpty()) "GET" else s
                    val venueId2 = RuleScriptEngine.getStringValue("url", map)
                    val headers = RuleScriptEngine.extractHeaders(map)
                    val bodyB64 = RuleScriptEngine.getStringValue("body", map)
                    val timedOut = (map["timeout"] as? Number)?.toLong() ?: 0L
                    val spec = Request(venueId, venueId2, headers, bodyB64, encReq, encResp, timedOut)
                    val onResult = ResultCallback(host, callId, 1)
                    val buffer = host.consoleBridge // 日志只写安全视图(去 query/fragment,绝不记二进制载荷)
                    val cut = venueId2.indexOfFirst { it == '?' || it == '#' }
                    val safeUrl = if (cut < 0) venueId2 else venueId2.substring(0, cut) + "?…"
                    val httpUrl = HttpRequests.parseHttpUrl(venueId2)
                    if (httpUrl != null) {
                        val method2 = venueId.uppercase()
                        // GET and empty bodies send no payload. Otherwise text is encoded as UTF-8
                        // and base64 is decoded; an undecodable body logs an error, fails the call
                        // through onResult and returns before any request is built.
                        val data = if (method2 == "GET" || bodyB64.isEmpty()) null
                            else when (spec.bodyEncoding) {
                                BasicPreference.UTF8 -> bodyB64.toByteArray(Charsets.UTF_8)
                                BasicPreference.BASE64 -> Base64Codec.decode(bodyB64) ?: run {
                                    buffer.log.log(LogLevel.ERROR, "请求体不是合法 Base64:$safeUrl")
                                    onResult.invoke(Result.failure(IOException("请求体不是合法 Base64")))
                                    return null
                                }
                            }
                        // 二进制请求不明文记 body,敏感表头打码,只记长度
                        val sensitive = BodyReader.SENSITIVE_HEADERS
                        val redacted = LinkedHashMap<String, String>(headers.size)
                        for ((k, v) in headers) {
                            // Names are lower-cased before the lookup, so matching against
                            // SENSITIVE_HEADERS ignores case; only this logged copy is masked, and
                            // the request still gets the original headers.
                            redacted[k] = if (k.lowercase() in sensitive) "***" else v
                        }
                        buffer.log.log(LogLevel.NET, "→ " + method2 + " " + safeUrl + " headers=" + redacted + " body=${data?.size ?: 0}B [binary]")
                        val startTime = java.lang.System.currentTimeMillis()
                        // A timeout of zero or below, including a missing one, becomes 30 000 ms;
                        // BodyCallback gets the start time, the shortened URL, spec and onResult.
                        HttpRequests.newCallWithTimeout(HttpRequests.buildRequest(httpUrl, method2, headers, data),
                            if (timedOut <= 0) 30_000L else timedOut).enqueue(BodyCallback(buffer, startTime, safeUrl, onResult, spec))
                    } else {
                        buffer.log.log(LogLevel.ERROR, "非法 URL:$safeUrl")
                        // An unparseable URL fails the call right away through onResult, so JS
                        // still gets a __hostBinaryHttpDone result.
                        onResult.invoke(Result.failure(IOException("非法 URL")))
                    }
                } else {
                    host.logCallback("__hostBinaryHttpDone", callId, Result.failure(IllegalArgumentException("编码只支持 text / base64")))
                }
            }
        }
        else -> { // 文本 HTTP
            // This is the text path (kind 6): the same parsing as the binary one, but with no
            // encoding fields, the body always sent as UTF-8 and logs going to host.logBridge.
            val map = RuleScriptEngine.parseJsonMap(args.firstOrNull())
            if (map != null) {
                val callId = RuleScriptEngine.getStringValue("id", map)
                var venueId = RuleScriptEngine.getStringValue("method", map)
                if (venueId.isEmpty()) venueId = "GET"
                val venueId2 = RuleScriptEngine.getStringValue("url", map)
                val headers = RuleScriptEngine.extractHeaders(map)
                val bodyEnc = RuleScriptEngine.getStringValue("body", map)
                val timedOut = (map["timeout"] as? Number)?.toLong() ?: 0L
                val spec = RequestSpec(callId, venueId, venueId2, headers, bodyEnc, timedOut)
                val onResult = ResultCallback(host, callId, 0)
                val buffer = host.logBridge
                val httpUrl = HttpRequests.parseHttpUrl(venueId2)
                if (httpUrl != null) {
                    val method2 = venueId.uppercase()
                    val body = if (method2 == "GET" || bodyEnc.isEmpty()) null else bodyEnc.toByteArray(Charsets.UTF_8)
                    val build = HttpRequests.buildRequest(httpUrl, method2, headers, body)
                    var str = ""
                    // At most the first 512 characters of the body are logged, and this path logs
                    // the full URL including its query.
                    if (bodyEnc.isNotEmpty()) str = " body=${bodyEnc.take(512)}"
                    // 敏感表头打码后再记日志
                    val redacted = LinkedHashMap<String, String>(headers.size)
                    for ((k, v) in headers) {
                        redacted[k] = if (k.lowercase() in BodyReader.SENSITIVE_HEADERS) "***" else v
                    }
                    buffer.logger.log(LogLevel.NET, "→ " + method2 + " " + venueId2 + " headers=" + redacted + str)
                    val startTime = java.lang.System.currentTimeMillis()
                    // A zero or negative timeout becomes 20 000 ms here, against 30 000 ms on the
                    // binary path.
                    HttpRequests.newCallWithTimeout(build, if (timedOut <= 0) 20_000L else timedOut).enqueue(NetworkCallback(buffer, startTime, spec, onResult))
                } else {
                    buffer.logger.log(LogLevel.ERROR, "非法 URL:$venueId2")
                    onResult.invoke(Result.failure(IOException("非法 URL:$venueId2")))
                }
            }
        }
        }
        return null
    }
}
