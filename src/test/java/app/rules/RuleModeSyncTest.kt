/*
 * Runs RuleSyncManager against a fake config API and the real DataStore-backed RuleModeRepository,
 * clearing the store first. The first test runs runRetryLoop on a background thread and fails the
 * first fetch, then requests a retry. It checks the published state and the one retry report, then
 * has a second manager read the stored copy in syncRules. The other tests seed the store directly.
 * They check that a debug override of the mode wins over the stored config, and that unreadable
 * JSON yields no state.
 */
package app.rules

import androidx.datastore.preferences.core.edit
import app.rulemode.RuleModeConfigFetch
import app.rulemode.RuleScriptFetch
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeConfigDto
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleScriptDto
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rule-mode config: fetched (with retries) at start, stored, and read back from the store on the next start. */
@RunWith(RobolectricTestRunner::class)
class RuleModeSyncTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = RuleModeRepository(context)
    private val reports = mutableListOf<SyncReport>()

    /** Answers config requests from [answers] in turn (the last one repeats). */
    private class ConfigApi(val answers: List<RuleModeConfigDto?>) : RuleModeApi {
        var calls = 0
        override suspend fun config(): ApiResponse<RuleModeConfigDto> {
            // minOf caps the index at the last answer. With [null, cfg], call 0 fails with "busy"
            // and call 1 and every later call return cfg.
            val dto = answers[minOf(calls++, answers.lastIndex)]
            return if (dto != null) ApiResponse(1, null, dto) else ApiResponse(0, "busy", null)
        }
        override suspend fun script(id: String): ApiResponse<RuleScriptDto> = ApiResponse(0, "none", null)
    }

    /**
     * Each manager waits a single 60 s delay between attempts. The five-second timeout below can
     * only pass if the retry request ends that wait.
     */
    private fun manager(api: RuleModeApi) = RuleSyncManager(
        repository = repository,
        ruleConfig = RuleConfig(Files.createTempDirectory("rules").toFile()),
        modeLoader = RuleModeConfigFetch(api),
        scriptLoader = RuleScriptFetch(api),
        ioDispatcher = Dispatchers.Unconfined,
        retryDelaysMs = listOf(60_000L),
        isForeground = MutableStateFlow(true),
        onRetry = { reports += it },
    )

    init {
        // Stored config and debug override are wiped before each test's instance runs, so no value
        // written by another test is read back.
        runBlocking { context.ruleModeDataStore.edit { it.clear() } }
    }

    /**
     * The mode arrives padded and in lower case, and the test expects it to end up as
     * RuleMode.RULE.
     */
    private val ruleConfig = RuleModeConfigDto(mode = " rule ", rules = listOf(RuleModeConfigDto.RuleDto(id = "r1", name = "One", enabled = true, version = "3")))

    @Test
    fun aRetryRequestEndsTheWaitAndTheFetchedConfigIsPublishedAndStored() = runBlocking {
        val api = ConfigApi(listOf(null, ruleConfig))
        val sync = manager(api)

        // The loop runs on another thread so that this thread can watch api.calls and send the
        // retry request.
        val loop = async(Dispatchers.Default) { sync.runRetryLoop() }
        // The first attempt fails and waits a minute; asking for a retry cuts the wait short.
        while (api.calls < 1) Thread.sleep(5)
        sync.retryRequests.trySend(Unit)
        withTimeout(5_000) { loop.await() }

        val state = sync.currentState()!!
        assertEquals(RuleMode.RULE, state.mode)
        assertEquals(listOf("r1"), state.enabledRuleIds().take(1))
        val report = reports.single()
        // Exactly one report is made, for the second attempt, which succeeded with rule mode on.
        assertEquals(2, report.attempt)
        assertEquals(true, report.success && report.ruleModeActive)

        // The next start publishes the stored config without asking the server.
        val next = manager(ConfigApi(listOf(null)))
        next.syncRules()
        assertEquals(state, next.currentState())
    }

    @Test
    fun theDebugOverrideForcesTheModeOverTheStoredConfig() = runBlocking {
        // Seeds the store through the repository's own key names and JSON adapter, without any
        // fetch.
        repository.writeValue(repository.configDtoKey.name, repository.configDtoAdapter.toJson(ruleConfig))
        repository.writeValue(repository.debugOverrideKey.name, "site")

        val sync = manager(ConfigApi(listOf(null)))
        sync.syncRules()

        assertEquals(RuleMode.SITE, sync.currentState()?.mode)
        // Only the mode is overridden; the rule list is still the stored one.
        assertEquals(listOf("r1"), sync.currentState()?.rules?.map { it.id })
    }

    @Test
    fun anUnreadableStoredConfigIsDroppedAndNothingIsPublished() = runBlocking {
        repository.writeValue(repository.configDtoKey.name, "{not json")

        val sync = manager(ConfigApi(listOf(null)))
        sync.syncRules()

        assertNull(sync.currentState())
        // loadConfig also returns null once syncRules has met the bad value.
        assertNull(repository.loadConfig())
    }
}
