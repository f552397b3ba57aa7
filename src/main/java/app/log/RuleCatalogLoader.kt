/*
 * Turns the engine's file listing into catalog entries by pairing each id taken from the file name
 * with the script text read through the engine.
 */
package app.log

import com.pelrarix.bwandroidvideo.externalsource.engine.js.QuickJsRuleEngine

/**
 * 目录来源：枚举 `externalsource/rules/` 下的 `rule_*.js`，去掉前缀 `rule_` 与后缀 `.js` 即规则 id，同时作展示名。
 * 读不出脚本的文件跳过。不缓存——每次重读目录。
 */
class RuleCatalogLoader(private val engine: QuickJsRuleEngine) : CatalogSource {

    override fun loadCatalog(): List<RuleCatalogEntry> =
        engine.contextPool().filter { it.startsWith("rule_") && it.endsWith(".js") }.toList()
            .mapNotNull { file ->
                val id = file.substringAfter("rule_").substringBeforeLast(".js").ifEmpty { return@mapNotNull null }
                // A failed read or a null result skips just this file, so one unreadable script
                // doesn't abort the whole catalog.
                val js = runCatching { engine.runtimePool("externalsource/rules/$file") }.getOrNull()
                    ?: return@mapNotNull null
                id to js
            }
            .map { (id, js) ->
                RuleCatalogEntry(
                    id = id,
                    name = id,
                    script = js,
                )
            }
}
