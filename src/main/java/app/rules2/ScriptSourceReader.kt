/*
 * Supplies the rule script text to the manager. With no engine, or no dsx entry in the catalog, it
 * returns an empty string.
 */
package app.rules2

import app.log.EmptyRuleCatalog
import app.log.RuleCatalogLoader

class ScriptSourceReader(private val owner: SeltaNoScriptManager) {
    fun read(): String {
        // 优先从文件读取
        if (owner.scriptFile.isFile) {
            return owner.scriptFile.readText()
        }
        // 文件不存在时，从引擎的规则目录中取 id 为 dsx 的脚本
        return (owner.registry.engine?.let { RuleCatalogLoader(it) } ?: EmptyRuleCatalog())
            .loadCatalog()
            .firstOrNull { it.id == "dsx" }
            ?.script.orEmpty()
    }
}
