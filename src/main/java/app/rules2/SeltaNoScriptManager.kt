package app.rules2

import android.content.Context
import app.log.LogLevel
import app.log.RuleRegistry
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeltaNoScriptManager @Inject constructor(
    @ApplicationContext context: Context,
    val registry: RuleRegistry
){
    // 脚本文件路径、脚本内容缓存
    val scriptFile = File(context.filesDir, "rule_tester_script.js")

    /**
     * Volatile, so a value written by unload or autoLoad is seen by callers on other threads.
     */
    @Volatile
    var scriptText: String? = null

    /** 尚未装载且脚本文件存在时读取并装载脚本，失败只记日志 */
    suspend fun autoLoad() {
        if (scriptText != null) return
        if (!scriptFile.isFile) return
        try {
            // Any Throwable from either IO step is logged and not rethrown.
            val src = withContext(Dispatchers.IO, ReadScriptLambda(this, null))
            withContext(Dispatchers.IO, LoadScriptLambda(this, null, src))
        } catch (e: Throwable) {
            registry.log.append(LogLevel.ERROR, "自动装载失败:${e.message}")
        }
    }
    /** 卸载规则：清空缓存，并在 IO 线程处理之前缓存的脚本（不删文件） */
    suspend fun unload() {
        val previous = scriptText
        // Cleared before the IO step so readers see the unloaded state without waiting for it.
        scriptText = null
        withContext(Dispatchers.IO, ClearScriptLambda(this, null, previous))
        registry.log.append(LogLevel.INFO, "规则已卸载")
    }
}
