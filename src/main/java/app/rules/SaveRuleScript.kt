/*
 * Saves a rule script as a versioned .js file after checking its id, version and content. It
 * returns false on any rejected input or write failure.
 */
package app.rules

import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleScriptDto
import java.io.File

/** 把脚本写入本地文件存储。@return 是否落盘成功。 */
class SaveRuleScript(private val owner: RuleSyncManager, private val ruleScript: RuleScriptDto) {

    suspend operator fun invoke(): Boolean {
        val store = owner.ruleConfig
        val content = ruleScript.script
        val ruleId = ruleScript.id
        val versionName = ruleScript.version
        val dir = store.scriptDir
        if (!RuleConfig.ID_PATTERN.matches(ruleId) ||
            !RuleConfig.VERSION_PATTERN.matches(versionName) ||
            !FramePool.matchesVersion(content, versionName)
        ) return false
        return runCatching {
            dir.mkdirs()
            val target = File(dir, "$ruleId@$versionName.js")
            val temp = File(dir, "${target.name}.tmp")
            // 先写临时文件，再改名替换
            temp.writeText(content, Charsets.UTF_8)
            // A failed rename deletes the temp file and throws, which runCatching turns into
            // false.
            if (!temp.renameTo(target)) {
                temp.delete()
                throw IllegalStateException("rename failed")
            }
        }.isSuccess
    }
}
