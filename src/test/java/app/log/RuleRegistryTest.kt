/*
 * Exercises RuleRegistry on a real QuickJS engine with scripts built by rule(), each defining a
 * global __host whose meta reports the given id and name. Tests load rules directly, set catalog
 * to drive reloadRule, and register search items, then read back the loaded rules, loadOrder, the
 * registry log and item lookups. tearDown unregisters every loaded rule after each test.
 */
package app.log

import app.cache.remote.RuleScriptEngine
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem
import com.pelrarix.bwandroidvideo.externalsource.engine.js.QuickJsRuleEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The external-source rule registry: loading by id, catalog reloads with their failures, result ids. */
@RunWith(RobolectricTestRunner::class)
class RuleRegistryTest {

    /**
     * isLoaded and hasSearch answer true and search returns an empty JSON list; id and name are
     * inserted into a quoted JavaScript string unescaped, so they must not contain quotes.
     */
    private fun rule(id: String, name: String = id) = """
        globalThis.__host = {
          isLoaded: function () { return true; },
          hasSearch: function () { return true; },
          meta: function () { return JSON.stringify({ id: '$id', name: '$name' }); },
          search: function () { return '[]'; }
        };
    """

    private val registry = RuleRegistry(QuickJsRuleEngine(RuntimeEnvironment.getApplication(), "device-1").apply {
        // The bundled helper scripts (assets under externalsource/lib) are not in the rebuild; empty ones stand in.
        RuleScriptEngine.bundledScripts.forEach { scriptCache[it] = "" }
    })

    @After
    fun tearDown() {
        // Unregistering by id also drops items registered under that rule, as the third test
        // shows.
        registry.listLoadedRules().forEach { registry.unregister(it.id) }
    }

    @Test
    fun ruleIsRegisteredUnderItsIdAndAMismatchedIdIsRefused() {
        registry.loadRule(rule("r1", "First"), "r1")
        // Loading the same id again with no expected id replaces the first, leaving one r1 named
        // Second.
        registry.loadRule(rule("r1", "Second"), null)
        assertEquals(listOf(LoadedRule("r1", "Second")), registry.listLoadedRules())

        // An expected id that differs from the script's meta id throws a RuleException that names
        // the script's id, r2, and nothing is registered under it.
        val error = assertThrows(RuleException::class.java) { registry.loadRule(rule("r2"), "other") }
        assertTrue(error.message!!, error.message!!.contains("r2"))
        assertNull(registry.getRule("r2"))
    }

    @Test
    fun failedCatalogReloadIsRecordedAndClearedByALaterLoad() {
        registry.loadRule(rule("r1"), "r1")
        // This source defines no __host, so the reload fails: r1 is no longer loaded, r1 is queued
        // in loadOrder, and the log mentions it.
        registry.catalog = mapOf("r1" to RuleCatalogEntry("r1", "r1", "var x = 1;"))
        registry.reloadRule("r1")
        assertNull(registry.getRule("r1"))
        assertEquals(listOf("r1"), registry.loadOrder.map { it.id })
        assertTrue(registry.log.dump().contains("r1"))

        // A valid script under the same id reloads, and its pending loadOrder entry is removed.
        registry.catalog = mapOf("r1" to RuleCatalogEntry("r1", "r1", rule("r1")))
        registry.reloadRule("r1")
        assertEquals("r1", registry.listLoadedRules().single().id)
        assertTrue(registry.loadOrder.isEmpty())
    }

    @Test
    fun sameHrefKeepsItsItemIdAndUnloadingTheRuleDropsItsItems() {
        registry.loadRule(rule("r1"), "r1")
        // A second item with the same href under the same rule gets the same id, and the stored
        // item is replaced by the newer one.
        val a = registry.registerItem(RuleSearchItem(title = "A", href = "/v/1"), "r1")
        assertEquals(a, registry.registerItem(RuleSearchItem(title = "A again", href = "/v/1"), "r1"))
        assertEquals("A again", registry.getItem(a)?.item?.title)
        // Results without an href get a new id every time.
        assertNotEquals(registry.registerItem(RuleSearchItem(title = "x"), "r1"), registry.registerItem(RuleSearchItem(title = "x"), "r1"))
        // getRuleForItem returns the engine of the rule the item was registered under.
        assertEquals("r1", (registry.getRuleForItem(a) as RuleScriptEngine).meta.id)

        // Unregistering r1 removes its items, so both lookups return null.
        registry.unregister("r1")
        assertNull(registry.getItem(a))
        assertNull(registry.getRuleForItem(a))
    }
}
