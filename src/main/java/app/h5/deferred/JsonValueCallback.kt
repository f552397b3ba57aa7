/*
 * Takes a page script's string result, parses it with parseHitTester and, only when parsing
 * succeeds, stores it on the WebViewHost or UrlWebTab that kind selects.
 */
package app.h5.deferred

import android.webkit.ValueCallback
import app.detail2.UrlWebTab
import app.network.client.parseHitTester

/**
 * 把页面脚本返回的 JSON 解析为 [PageInfo]，解析成功时按 [kind] 写回到目标对象。
 */
class JsonValueCallback(private val target: Any, private val kind: Int) : ValueCallback<String> {

    override fun onReceiveValue(p2: String) {
        // A null parse leaves the earlier pendingRequest or scrollChecker unchanged, and a target
        // of the wrong type for its kind throws ClassCastException.
        when (kind) {
            0 -> {
                val host = target as WebViewHost
                val jsonData = parseHitTester(p2)
                if (jsonData != null) {
                    host.pendingRequest = jsonData
                }
            }
            1 -> {
                val host = target as WebViewHost
                val jsonData = parseHitTester(p2)
                if (jsonData != null) {
                    host.pendingRequest = jsonData
                }
            }
            else -> {
                val tab = target as UrlWebTab
                val parsed = parseHitTester(p2)
                if (parsed != null) {
                    tab.scrollChecker = parsed
                }
            }
        }
    }
}
