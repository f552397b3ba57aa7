/*
 * Builds RuleModeConfig values in RULE mode by hand and checks its pure query methods. These are
 * the ordered list of enabled source ids, including the "site" entry, whether a source can be
 * chosen given an id list and a loaded-check, and the map from rule id to name.
 */
package app.rules

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which search sources the rule-mode config offers, and which of them can be chosen. */
class RuleModeConfigTest {
    private fun rule(id: String, enabled: Boolean = true, name: String = id.uppercase()) =
        RuleEntry(id = id, name = name, sort = 0, enabled = enabled, version = "1")

    /**
     * Every config here is in RULE mode with an empty default source and selfScore off; only the
     * rule list varies.
     */
    private fun config(vararg rules: RuleEntry) =
        RuleModeConfig(RuleMode.RULE, "本站", rules.toList(), defaultSource = "", selfScore = false)

    @Test
    fun enabledRulesComeFirstAndTheSiteIsAddedOnlyWithoutASiteRule() {
        assertEquals(listOf("a", "site"), config(rule("a"), rule("b", enabled = false)).enabledRuleIds())
        // An explicit site rule is listed by its own enabled flag, never appended.
        assertEquals(listOf("a"), config(rule("site", enabled = false), rule("a")).enabledRuleIds())
        assertEquals(listOf("site", "a"), config(rule("site"), rule("a")).enabledRuleIds())
    }

    @Test
    fun theSiteIsSelectableUnlessItsRuleIsDisabled() {
        val never = { _: String -> false }
        // With no site rule, the site is selectable even with an empty id list and a loaded-check
        // that rejects everything. A disabled site rule makes it unselectable even when it is
        // listed and reported loaded.
        assertTrue(config(rule("a")).isSelectable(emptyList(), never, "site"))
        assertFalse(config(rule("site", enabled = false)).isSelectable(listOf("site"), { true }, "site"))
    }

    @Test
    fun aRuleIsSelectableOnlyWhenListedAndLoaded() {
        val cfg = config(rule("a"), rule("b"))
        val ids = cfg.enabledRuleIds()
        assertTrue(cfg.isSelectable(ids, { it == "a" }, "a"))
        assertFalse(cfg.isSelectable(ids, { it == "a" }, "b"))
        // "c" passes the loaded-check but is not among the enabled ids, so it is refused.
        assertFalse(cfg.isSelectable(ids, { true }, "c"))
    }

    @Test
    fun theNameMapLeavesOutTheSiteRule() {
        val names = config(rule("site"), rule("a", name = "Alpha")).ruleNameMap()
        assertEquals(mapOf("a" to "Alpha"), names)
        // A config with no rules at all still counts as rule mode, while DEFAULT does not.
        assertTrue(config().isRuleMode())
        assertFalse(RuleModeConfig.DEFAULT.isRuleMode())
    }
}
