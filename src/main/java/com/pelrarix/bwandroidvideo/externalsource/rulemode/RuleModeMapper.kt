/*
 * Converts a loosely filled RuleModeConfigDto into a RuleModeConfig by trimming strings and
 * filling defaults: a missing or unmatched mode becomes SITE, rules without a non-blank id are
 * dropped, and the final flag is true only when scoreSource trims to "self".
 */
package com.pelrarix.bwandroidvideo.externalsource.rulemode

import app.rules.RuleEntry
import app.rules.RuleModeConfig
import app.rules.RuleMode

object RuleModeMapper {
    fun toRuleMode(dto: RuleModeConfigDto): RuleModeConfig {
        val mode = RuleMode.entries.find { it.value == dto.mode?.let { m -> m.trim() } } ?: RuleMode.SITE
        // A missing name, or one that is blank after trimming, falls back to the same fixed label.
        val siteSourceName = dto.siteSourceName?.let { it.trim() }?.ifEmpty { "本站" } ?: "本站"
        val rules = (dto.rules ?: emptyList()).mapNotNull { r ->
            val id = r.id?.let { it.trim() }?.ifEmpty { null } ?: return@mapNotNull null
            RuleEntry(id = id, name = r.name ?: "", sort = r.sort ?: 0, enabled = r.enabled ?: false, version = r.version?.let { it.trim() } ?: "")
        }
        val defaultSource = dto.defaultSource?.let { it.trim() } ?: ""
        val scoreSource = dto.scoreSource?.let { it.trim() }
        return RuleModeConfig(mode, siteSourceName, rules, defaultSource, scoreSource == "self")
    }
}
