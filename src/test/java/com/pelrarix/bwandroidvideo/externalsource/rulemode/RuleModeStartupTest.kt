/*
 * Drives RuleSyncManager over a scripted backend, the app's rule-mode DataStore repository and a
 * temporary rules directory. It runs the work on the calling thread with a single 1 ms retry
 * delay. The first test shows a fetched config cleaned up and published, then published again from
 * storage by a second manager whose backend is down, after only one call. The second test shows
 * that with nothing stored, failures are retried until an answer comes, which is then published
 * with syncFinished completed.
 */
package com.pelrarix.bwandroidvideo.externalsource.rulemode

import app.rulemode.RuleModeConfigFetch
import app.rulemode.RuleScriptFetch
import app.rules.RuleConfig
import app.rules.RuleMode
import app.rules.RuleModeRepository
import app.rules.RuleSyncManager
import app.rules.ruleModeDataStore
import androidx.datastore.preferences.core.edit
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The external-source start (App's startExternalSource / startupSequence): the backend's rule-mode config is fetched, kept, and serves the next start. */
@RunWith(RobolectricTestRunner::class)
class RuleModeStartupTest {
    /**
     * A new temporary directory for each test instance.
     */
    private val dir = Files.createTempDirectory("rules").toFile()

    /** The rule-mode DataStore outlives a test's application: start and leave each test with nothing stored. */
    @Before
    @After
    fun clearStore() = runBlocking<Unit> { RuntimeEnvironment.getApplication().ruleModeDataStore.edit { it.clear() } }

    /** The backend: [configs] answered in turn (null = failure), then failures. */
    private class FakeApi(vararg configs: RuleModeConfigDto?) : RuleModeApi {
        /**
         * Answers are used in order; once they run out, removeFirstOrNull gives null and every
         * call gets the code-0 failure.
         */
        val answers = ArrayDeque(configs.toList())
        var configCalls = 0
        override suspend fun config(): ApiResponse<RuleModeConfigDto> {
            configCalls++
            return answers.removeFirstOrNull()?.let { ApiResponse(1, null, it) } ?: ApiResponse(0, "down", null)
        }
        /**
         * Script fetches always fail; these tests only depend on the config.
         */
        override suspend fun script(id: String): ApiResponse<RuleScriptDto> = ApiResponse(0, "missing", null)
    }

    /**
     * Unconfined runs the work in the caller's coroutine, so each call returns with its state
     * already updated. One 1 ms delay keeps retries fast, and the foreground flag is held true.
     */
    private fun manager(api: RuleModeApi) = RuleSyncManager(
        repository = RuleModeRepository(RuntimeEnvironment.getApplication()),
        ruleConfig = RuleConfig(dir),
        modeLoader = RuleModeConfigFetch(api),
        scriptLoader = RuleScriptFetch(api),
        ioDispatcher = Dispatchers.Unconfined,
        retryDelaysMs = listOf(1L),
        isForeground = MutableStateFlow(true),
        onRetry = {},
    )

    /**
     * The padded values come out trimmed, as the next test's checks show. The blank site name is
     * replaced by "本站", the rule with a blank id is dropped, and score source "self" gives
     * selfScore true.
     */
    private val backendConfig = RuleModeConfigDto(
        mode = " rule ", siteSourceName = " ", defaultSource = " a ", scoreSource = " self ",
        rules = listOf(RuleModeConfigDto.RuleDto(id = " a ", name = "A", version = " 2 ", enabled = true), RuleModeConfigDto.RuleDto(id = "  ")),
    )

    @Test
    fun theFetchedConfigIsPublishedAndServesTheNextStartFromDisk() = runBlocking {
        val first = manager(FakeApi(backendConfig))
        // In this test the retry loop alone does the first fetch, without syncRules.
        first.runRetryLoop()
        val published = first.state.value!!
        assertEquals(RuleMode.RULE, published.mode)
        assertEquals("本站", published.siteSourceName)
        assertEquals(listOf("a" to "2"), published.rules.map { it.id to it.version })
        assertEquals("a", published.defaultSource)
        assertTrue(published.selfScore)

        // Next start, backend down: the stored config is published and the loop stops at once.
        val api = FakeApi()
        val next = manager(api)
        next.syncRules()
        next.runRetryLoop()
        assertEquals(published, next.state.value)
        // Only the one failed fetch in syncRules is made. Once the stored config is published, the
        // retry loop makes no further calls.
        assertEquals(1, api.configCalls)
    }

    @Test
    fun withNothingStoredTheStartRetriesUntilTheBackendAnswers() = runBlocking {
        // Two failures, then an answer whose mode is not recognised.
        val api = FakeApi(null, null, RuleModeConfigDto(mode = "unknown"))
        val sync = manager(api)
        sync.syncRules()
        // The fetch in syncRules failed and nothing was stored, so nothing is published yet.
        assertEquals(null, sync.state.value)

        sync.runRetryLoop()

        // One failed call in syncRules, then one failed and one successful call in the loop.
        assertEquals(3, api.configCalls)
        // The unrecognised mode "unknown" is published as SITE.
        assertEquals(RuleMode.SITE, sync.state.value!!.mode)
        assertTrue(sync.syncFinished.isCompleted)
    }
}
