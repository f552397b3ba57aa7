/*
 * Builds a fresh QuickJS context for one rule and returns the rule's metadata. It stores the
 * context on host and registers the native bridge functions. It then loads the bootstrap script,
 * each bundled script and the rule script, in that order, so that __native, __nativeBinary and
 * crypto exist before the others run. Finally it requires __host to report that it is loaded and
 * has search, and parses __host.meta() into RuleMeta; every failed check throws RuleException with
 * code 1.
 */
package app.cache.remote

import com.pelrarix.bwandroidvideo.externalsource.engine.RuleMeta
import com.whl.quickjs.wrapper.QuickJSContext
import app.log.RuleException
import java.security.SecureRandom
import java.util.concurrent.Callable

internal class ScriptLoadTask(private val host: RuleScriptEngine, private val scriptLoader: (Any?) -> Any?, private val script: String) :
	Callable<RuleMeta> {
	override fun call(): RuleMeta {
		// The native library has to be loaded before QuickJSContext.create, so this call comes
		// first.
		JsContext.initializeOnce()
		val context = QuickJSContext.create()
		// The context is assigned to host before any script is loaded or evaluated through host.
		val jsContext = JsContext(context).also { host.context = it }
		// 返回 n 个随机字节的 JSON 数组,供 crypto.getRandomValues 使用
		jsContext.defineGlobalFunction("__bw_random") { input ->
			val count = ((input as List<*>).getOrNull(0) as? Number)?.toInt() ?: 0
			// A negative or missing count gives an empty array. The result is a JSON string such
			// as "[7,255,0]" for n=3, which randomBytes in the bootstrap parses. getRandomValues
			// then joins the bytes big-endian per element, so bytes 1 and 2 become the Uint16
			// value 258.
			val bytes = ByteArray(count.coerceAtLeast(0))
			SecureRandom().nextBytes(bytes)
			bytes.joinToString(",", "[", "]") { (it.toInt() and 0xFF).toString() }
		}
		jsContext.defineGlobalFunction("__bw_device_id", BridgeFunction(host, 2))
		jsContext.defineGlobalFunction("__bw_log", BridgeFunction(host, 3))
		jsContext.defineGlobalFunction("__bw_done", BridgeFunction(host, 4))
		jsContext.defineGlobalFunction("__bw_take", BridgeFunction(host, 5))
		// Kind 6 takes BridgeFunction's else branch, which is the text HTTP path.
		jsContext.defineGlobalFunction("__bw_http", BridgeFunction(host, 6))
		// 二进制安全通道:body/响应体 base64 ↔ bytes
		jsContext.defineGlobalFunction("__bw_binary_http", BridgeFunction(host, 0))
		jsContext.defineGlobalFunction("__bw_binary", BridgeFunction(host, 1))

		// 1. 引导脚本:在全局挂上 __native / __nativeBinary / crypto 等桥接
		host.loadScript(
			"""
(function (g) {
  g.__native = {
    randomBytes: function (n) { return JSON.parse(__bw_random(Number(n) || 0)); },
    deviceId: function () { return String(__bw_device_id()); },
    log: function (e) {
      __bw_log(String(e && e.level != null ? e.level : 'rule'), String(e && e.message != null ? e.message : ''));
    },
    http: function (req) { __bw_http(JSON.stringify(req)); }
  };
  g.__nativeBinary = {
    http: function (req) { __bw_binary_http(JSON.stringify(req)); },
    binary: function (req) { __bw_binary(JSON.stringify(req)); }
  };
  g.crypto = {
    getRandomValues: function (array) {
      var bpe = array.BYTES_PER_ELEMENT || 1;
      var bytes = g.__native.randomBytes(array.length * bpe);
      for (var i = 0; i < array.length; i++) {
        var v = 0;
        for (var j = 0; j < bpe; j++) v = v * 256 + bytes[i * bpe + j];
        array[i] = v;
      }
      return array;
    }
  };

  // JS 错误 → "message\nstack";没有 message 的普通对象展开成 JSON(同 iOS RuleRuntime.describe)
  function describe(v) {
    if (v === undefined || v === null) return 'undefined';
    if (typeof v !== 'object' && typeof v !== 'function') return String(v);
    var text;
    if (v.message !== undefined && v.message !== null && String(v.message) !== '') {
      text = String(v.message);
    } else {
      var raw = '';
      try { raw = String(v); } catch (e) {}
      if (raw === '' || raw === '[object Object]') {
        try { var json = JSON.stringify(v); text = json && json !== '{}' ? json : (raw || 'unknown'); }
        catch (e) { text = raw || 'unknown'; }
      } else {
        text = raw;
      }
    }
    if (v.stack) text += '\n' + v.stack;
    return text;
  }
  g.__bw_describe = describe;

  g.__bw_invoke = function (callId, method, argsJson) {
    var promise;
    try {
      var host = g.__host;
      if (!host || typeof host[method] !== 'function') throw new Error('__host.' + method + ' 不可用');
      promise = host[method].apply(host, JSON.parse(argsJson));
    } catch (e) {
      __bw_done(callId, 0, describe(e));
      return;
    }
    Promise.resolve(promise).then(
      function (json) { __bw_done(callId, 1, String(json)); },
      function (e) { __bw_done(callId, 0, describe(e)); }
    );
  };

  g.__bw_deliver = function (fn, id) {
    var ok = __bw_take(id, 0) === 1;
    var text = __bw_take(id, 1);
    var error = __bw_take(id, 2);
    __bw_take(id, 3);
    var target = g[fn];
    if (typeof target === 'function') target(id, ok, text == null ? '' : String(text), error == null ? '' : String(error));
  };
})(globalThis);
""", "bootstrap")

		// 2. 内置脚本,各以自己的名字作 sourceURL
		for (name in RuleScriptEngine.bundledScripts) {
			// Each bundled name must load to a String; otherwise the cast throws and the whole
			// load fails.
			host.loadScript(scriptLoader(name) as String, name)
		}

		// 3. 规则脚本本身
		host.loadScript(script, "rule-script")

		// Only a Boolean true passes; null, false or any other value counts as the rule never
		// calling defineRule.
		val defined = host.evaluateHost("typeof __host !== 'undefined' && __host.isLoaded()")
		if (defined != true) {
			throw RuleException("脚本没有调用 defineRule", 1)
		}
		// This runs only after __host is known to exist, so the expression cannot hit an undefined
		// __host.
		val hasSearch = host.evaluateHost("__host.hasSearch()")
		if (hasSearch != true) {
			throw RuleException("规则缺少 search 方法", 1)
		}

		val metaJson = host.evaluateHost("__host.meta()") as? String
		if (metaJson != null) {
			// runCatching turns a parse exception into null, so a non-string meta result and
			// malformed JSON both end in the same RuleException.
			val meta = runCatching { RuleScriptEngine.ruleMetaAdapter.fromJson(metaJson) }.getOrNull()
			return meta ?: throw RuleException("meta 解析失败", 1)
		}
		throw RuleException("meta 解析失败", 1)
	}
}
