package com.pelrarix.bwandroidvideo.externalsource.engine.js

import android.content.Context
import jscontext.QuickJsContextPool
import jsruntime.QuickJsRuntimePool

/**
 * Runtime pool capacity is fixed at 16 and context pool capacity at 8.
 */
class QuickJsRuleEngine(
    context: Context,
    val deviceId: String,
) {
    val runtimePool = QuickJsRuntimePool(context, 16)
    val contextPool = QuickJsContextPool(context, 8)
    val scriptCache = HashMap<Any, Any>()
}
