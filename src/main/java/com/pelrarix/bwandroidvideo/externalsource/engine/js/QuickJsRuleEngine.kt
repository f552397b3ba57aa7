/*
 * Holds two QuickJS pools, a script cache map and an asset reader; both pools are created as soon
 * as the engine is constructed.
 */
package com.pelrarix.bwandroidvideo.externalsource.engine.js

import android.content.Context
import jscontext.QuickJsContextPool
import jsruntime.QuickJsRuntimePool

class QuickJsRuleEngine(
    private val context: Context,
    val deviceId: String,
) {
    val runtimePool = QuickJsRuntimePool(context, 16)
    val contextPool = QuickJsContextPool(context, 8)
    /**
     * A plain HashMap, so callers on several threads must coordinate their access to it
     * themselves.
     */
    val scriptCache = HashMap<Any, Any>()

    /** Reads a bundled script from the app's assets. */
    fun loadScriptContent(path: String): String =
        context.assets.open(path).bufferedReader().use { it.readText() }
}
