package app.rules

import org.robolectric.RuntimeEnvironment
import app.log.CatalogSource
import app.log.RuleCatalogEntry
import app.rulemode.RuleModeConfigFetch
import app.rulemode.RuleScriptFetch
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeConfigDto
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleScriptDto
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rule scripts: fetched for a published rule config, kept on disk by version, and served to the search catalog. */
@RunWith(RobolectricTestRunner::class)
class RuleScriptSyncTest {
    private val dir: File = Files.createTempDirectory("rules").toFile()
    private val store = RuleConfig(dir)

    /** Serves [scripts] by id; an unknown id fails like the backend does. */
    private class FakeApi(val scripts: Map<String, RuleScriptDto>) : RuleModeApi {
        val requested = mutableListOf<String>()
        override suspend fun config(): ApiResponse<RuleModeConfigDto> = ApiResponse(0, "off", null)
        override suspend fun script(id: String): ApiResponse<RuleScriptDto> {
            requested += id
            // Every id is recorded before answering, so requested lists failed fetches too;
            // unknown ids answer code 0.
            return scripts[id]?.let { ApiResponse(1, null, it) } ?: ApiResponse(0, "missing", null)
        }
    }

    private fun manager(api: RuleModeApi) = RuleSyncManager(
        repository = RuleModeRepository(RuntimeEnvironment.getApplication()),
        ruleConfig = store,
        modeLoader = RuleModeConfigFetch(api),
        scriptLoader = RuleScriptFetch(api),
        ioDispatcher = Dispatchers.Unconfined,
        isForeground = MutableStateFlow(true),
        onRetry = {},
    )

    private fun rule(id: String, version: String, enabled: Boolean = true) =
        RuleEntry(id = id, name = id, sort = 0, enabled = enabled, version = version)

    private fun config(vararg rules: RuleEntry) = RuleModeConfig.DEFAULT.copy(mode = RuleMode.RULE, rules = rules.toList())

    @Test
    fun publishingAConfigStoresTheScriptOfEachRuleAtItsVersion() = runBlocking {
        dir.mkdirs()
        // An older script of rule a already sits on disk before publishing.
        File(dir, "a@1.js").writeText("old a")
        val api = FakeApi(mapOf(
            "a" to RuleScriptDto("a", "2", "function a() {}"),
            // The backend answers with another version than the config names: not stored.
            "b" to RuleScriptDto("b", "9", "function b() {}"),
        ))
        val sync = manager(api)
        val cfg = config(rule("a", "2"), rule("b", "1"))
        sync.publishUpdates(cfg)

        // The new version replaces the old one.
        assertEquals("function a() {}", store.resolve("a", "2"))
        assertFalse(store.hasScript("a", "1"))
        assertFalse(store.hasScript("b", "1"))
        assertFalse(store.hasScript("b", "9"))

        // Once the config is published, a script already stored at its version is not fetched again.
        assertTrue(sync.tryPublishState(cfg))
        api.requested.clear()
        sync.publishUpdates(cfg)
        // b has no file at version 1, since the server's version 9 was refused, so b is requested
        // again.
        assertEquals(listOf("b"), api.requested)
    }

    @Test
    fun aScriptWhoseIdOrVersionWouldLeaveTheStoreIsRefused() = runBlocking {
        val sync = manager(FakeApi(emptyMap()))
        // SaveRuleScript is invoked as a function and returns whether it wrote the script.
        assertFalse(SaveRuleScript(sync, RuleScriptDto("../a", "1", "x"))())
        assertFalse(SaveRuleScript(sync, RuleScriptDto("a", "../1", "x"))())
        assertFalse(SaveRuleScript(sync, RuleScriptDto("a", "1", "  "))())
        assertTrue(SaveRuleScript(sync, RuleScriptDto("a", "1", "x"))())
        // A "../" in the id or in the version, and a blank body, are each refused. Only the plain
        // script is written, so the directory holds exactly one file.
        assertEquals(listOf("a@1.js"), dir.list()!!.toList())
    }

    @Test
    fun theCatalogFollowsTheRulesWithPinnedScriptsFirst() {
        // The pinned script is written straight into dir under the same id@version name the store
        // uses.
        store.scriptDir.mkdirs()
        File(dir, "a@3.js").writeText("pinned a")
        val bundled = object : CatalogSource {
            override fun loadCatalog() = listOf(
                RuleCatalogEntry("a", "a", "bundled a"),
                RuleCatalogEntry("b", "b", "bundled b"),
            )
        }
        // b has an empty version and falls back to its bundled script. a, at version 3, takes the
        // file written above over its bundled text.
        val catalog = FilteredRuleSource(
            bundled,
            listOf(rule("b", ""), rule("a", "3"), rule("c", ""), rule("d", "1", enabled = false)),
            store,
        ).loadCatalog()

        // Rule order; "c" has no script anywhere and "d" is disabled, so both are dropped.
        assertEquals(listOf("b" to "bundled b", "a" to "pinned a"), catalog.map { it.id to it.script })
    }
}
