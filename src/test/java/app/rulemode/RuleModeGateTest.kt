/*
 * Builds a RuleModeGate over three parts: a real RuleSyncManager whose API never answers, a
 * TitleContextCache and a RuleRegistry. Because the API never answers, rule mode changes only when
 * a test publishes a config through tryPublishState. A rule search hit is registered to obtain a
 * negative id. The tests then check how the gate treats that id before and during rule mode:
 * whether it is suppressed, whether reportItem records a title context for it, and whether
 * TitleRepository can then name the video from the cache alone.
 */
package app.rulemode

import app.log.RuleRegistry
import app.net.ServerErrorException
import app.rules.RuleConfig
import app.rules.RuleMode
import app.rules.RuleModeConfig
import app.rules.RuleModeRepository
import app.rules.RuleSyncManager
import app.search2.IdContext
import app.search2.RuleSource
import app.search2.TitleContext
import app.search2.TitleContextCache
import app.search2.TitleRepository
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeConfigDto
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleScriptDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which video ids belong to external rules, and the title context kept for them while rule mode is on. */
@RunWith(RobolectricTestRunner::class)
class RuleModeGateTest {
    /**
     * Both calls answer code 0 with no data, so no config comes from the network and the mode seen
     * by the tests is only what they publish.
     */
    private object NoRules : RuleModeApi {
        override suspend fun config(): ApiResponse<RuleModeConfigDto> = ApiResponse(0, "off", null)
        override suspend fun script(id: String): ApiResponse<RuleScriptDto> = ApiResponse(0, "off", null)
    }

    private val registry = RuleRegistry(null)
    private val contexts = TitleContextCache()
    private val ruleMode = RuleSyncManager(
        repository = RuleModeRepository(RuntimeEnvironment.getApplication()),
        ruleConfig = RuleConfig(Files.createTempDirectory("rules").toFile()),
        modeLoader = RuleModeConfigFetch(NoRules),
        scriptLoader = RuleScriptFetch(NoRules),
        ioDispatcher = Dispatchers.Unconfined,
        isForeground = MutableStateFlow(true),
        onRetry = {},
    )
    private val gate = RuleModeGate(ruleMode, contexts, registry)

    /** A search hit of rule r1, registered as the rule search registers its results. */
    private val ruleItemId = registry.registerItem(RuleSearchItem(title = "Dune", href = "/v/dune"), "r1").toLong()

    @Test
    fun ruleResultsHaveNegativeIdsThatAreHeldBackOutsideRuleMode() {
        assertTrue(RuleModeGate.isNegativeId(ruleItemId))
        // Rule mode not (yet) published: such ids are suppressed and nothing is remembered.
        assertTrue(gate.isSuppressed(ruleItemId))
        assertFalse(gate.isSuppressed(42L))
        gate.reportItem(ruleItemId, "Dune", "p.jpg", isPlus = false)
        // The Long id is narrowed to Int for the cache lookup, and nothing was stored because rule
        // mode was off.
        assertNull(contexts.getById(ruleItemId.toInt()))

        // Publishing SITE mode still leaves rule mode off, so the negative id is not treated as a
        // rule id with mode. The RULE case in the next test turns both checks around.
        ruleMode.tryPublishState(RuleModeConfig.DEFAULT.copy(mode = RuleMode.SITE))
        assertFalse(gate.isRuleModeEnabled())
        assertFalse(gate.isNegativeWithMode(ruleItemId))
    }

    @Test
    fun inRuleModeReportedItemsKeepTheirTitleAndSource() {
        ruleMode.tryPublishState(RuleModeConfig.DEFAULT.copy(mode = RuleMode.RULE))
        assertFalse(gate.isSuppressed(ruleItemId))
        assertTrue(gate.isNegativeWithMode(ruleItemId))

        // The padded title is stored trimmed, as the Dune assertion below shows. The positive id
        // 42 is kept under its title as an IdContext. Id 43 is skipped because of isPlus, and 44
        // because its title is blank.
        gate.reportItem(ruleItemId, " Dune ", "p.jpg", isPlus = false)
        gate.reportItem(42L, "Heat", "h.jpg", isPlus = false)
        gate.reportItem(43L, "Plus", "x.jpg", isPlus = true)
        gate.reportItem(44L, "  ", "x.jpg", isPlus = false)
        // An unregistered negative id has no source to remember.
        gate.reportItem(-5L, "Ghost", "g.jpg", isPlus = false)

        assertEquals(TitleContext("Dune", "p.jpg", RuleSource("r1", "/v/dune")), contexts.getById(ruleItemId.toInt()))
        // Looking up " Heat", with a leading space, still finds the entry stored for id 42.
        assertEquals(IdContext(42), contexts.getByTitle(" Heat")?.source)
        // Only the registered negative id has a context. 43, 44 and -5 left nothing behind.
        assertTrue(gate.hasContext(ruleItemId))
        assertFalse(gate.hasContext(43L))
        assertFalse(gate.hasContext(44L))
        assertFalse(gate.hasContext(-5L))

        // The detail page's title repository names a video only from this context.
        val titles = TitleRepository(Proxy.newProxyInstance(TitleApi::class.java.classLoader, arrayOf(TitleApi::class.java)) { _, m, _ -> error(m.name) } as TitleApi, contexts)
        // The TitleApi proxy throws, naming the method, on any call, so Dune can only come from
        // the cache. For 43, which has no context, getTitleName ends in ServerErrorException.
        assertEquals("Dune", titles.getTitleName(ruleItemId))
        assertThrows(ServerErrorException::class.java) { titles.getTitleName(43L) }
    }
}
