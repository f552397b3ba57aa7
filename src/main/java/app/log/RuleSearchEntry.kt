/*
 * Pairs a search result with the id of the rule that produced it. hashCode combines ruleId and
 * item.
 */
package app.log

import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem

data class RuleSearchEntry(val item: RuleSearchItem, val ruleId: String) {
    override fun hashCode(): Int = ruleId.hashCode() * 31 + item.hashCode()

    override fun toString(): String = "Entry(ruleId=$ruleId, item=$item)"
}
