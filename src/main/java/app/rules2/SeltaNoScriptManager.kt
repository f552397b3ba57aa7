/*
 * Keeps one user rule script. loadScript compiles it through the registry and saves it to a file,
 * autoLoad loads that file when nothing is loaded, and unload removes the registered rule.
 * scriptText holds the registered rule's id, and null means nothing is loaded.
 */
package app.rules2

import android.content.Context
import app.log.LogLevel
import app.log.RuleRegistry
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleMeta
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeltaNoScriptManager @Inject constructor(
    @ApplicationContext context: Context,
    @JvmField val registry: RuleRegistry
){
    // 脚本文件路径、脚本内容缓存
    @JvmField val scriptFile = File(context.filesDir, "rule_tester_script.js")

    /**
     * Volatile, so a write made on one thread is seen by readers on other threads.
     */
    @Volatile
    @JvmField
    var scriptText: String? = null

    /** 当前装载的规则 id（装载成功后记入 [scriptText]）。 */
    val currentRuleId: String? get() = scriptText

    /** 读取脚本：文件优先，否则取引擎目录中的内置脚本。 */
    fun readScript(): String = ScriptSourceReader(this).read()

    /** 编译并注册脚本，记下规则 id 后把脚本写入文件；失败时卸载之前的规则再抛出。 */
    fun loadScript(script: String): RuleMeta {
        val meta = try {
            registry.loadRule(script, null)
        } catch (e: Exception) {
            // The previously loaded rule is removed as well, so a failed load leaves nothing
            // loaded.
            scriptText?.let { registry.unregister(it) }
            scriptText = null
            throw e
        }
        scriptText = meta.id
        // Written only after a successful compile, so a script that fails here is not saved.
        scriptFile.writeText(script)
        return meta
    }

    /** 尚未装载且脚本文件存在时读取并装载脚本，失败只记日志 */
    suspend fun autoLoad() {
        if (scriptText != null) return
        if (!scriptFile.isFile) return
        try {
            val src = withContext(Dispatchers.IO, RuleListContinuation(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> String)
            withContext(Dispatchers.IO, RuleMetaLoadContinuation(this, null, src) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        } catch (e: Throwable) {
            registry.log.log(LogLevel.ERROR, "自动装载失败:${e.message}")
        }
    }
    /** 卸载规则：清空缓存，并在 IO 线程处理之前缓存的脚本（不删文件） */
    suspend fun unload() {
        val previous = scriptText
        // Cleared before switching to IO, so the rule reads as unloaded at once.
        scriptText = null
        withContext(Dispatchers.IO, { if (previous != null) registry.unregister(previous) })
        registry.log.log(LogLevel.INFO, "规则已卸载")
    }
}
