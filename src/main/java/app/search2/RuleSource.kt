/*
 * Pairs a rule id with a URL as a context item that can convert itself to a title source.
 */
package app.search2

import app.util3.toTitleSourceDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleSourceDto

data class RuleSource(
    val ruleId: String,
    val url: String
) : ContextItem {
    override fun toTitleSource(): TitleSourceDto = toTitleSourceDto(this)

    override fun toString(): String = "Rule(ruleId=$ruleId, url=$url)"
}
