/*
 * Wraps one QuickJSContext: Kotlin lambdas become global JS functions that receive their arguments
 * as a List, and evaluate hands back only non-object results. initializeOnce loads the native
 * library once per process and must run before any context is created.
 */
package app.cache.remote

import com.whl.quickjs.android.QuickJSLoader
import com.whl.quickjs.wrapper.JSCallFunction
import com.whl.quickjs.wrapper.JSObject
import com.whl.quickjs.wrapper.QuickJSContext
import com.whl.quickjs.wrapper.QuickJSException

/**
 * 一个 QuickJS 运行时(只初始化一次 native).
 */
internal class JsContext(val context: QuickJSContext) {

    fun defineGlobalFunction(name: String, function: (Any?) -> Any?) {
        context.getGlobalObject().setProperty(name, JSCallFunction { args -> function(args.toList()) })
    }

    /** 求值脚本并返回结果;JS 对象结果释放后返回 null.出错抛 JsError. */
    fun evaluate(code: String, fileName: String): Any? {
        val result = try {
            context.evaluate(code, fileName)
        } catch (e: QuickJSException) {
            throw JsError(e.message ?: "JS error")
        }
        // Object results are released here, so no JS handle escapes and callers see null instead.
        if (result is JSObject) {
            result.release()
            return null
        }
        return result
    }

    companion object {
        @Volatile
        private var initialized = false
        private val lock = Any()

        fun initializeOnce() {
            if (initialized) return
            // The volatile flag skips the lock after the first load, and the second check stops
            // two racing threads from both calling QuickJSLoader.init.
            synchronized(lock) {
                if (initialized) return
                QuickJSLoader.init()
                initialized = true
            }
        }
    }
}
