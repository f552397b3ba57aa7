/*
 * Wires SettingsPresenter the way the settings screen gets it. The rule sync object is kept, so
 * the test can publish a state into it and later build a fresh RuleSyncManager over the same
 * repository. The view records rule-mode and layout-preview callbacks as strings. Each setter
 * stores its choice and then calls back to the view on the main looper, so awaitShown waits for
 * the callback count before any assertion. Both DataStores are cleared before and after each test.
 */
package app.injection

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.datastore.detailLayoutDebugDataStore
import app.rulemode.RuleModeConfigFetch
import app.rulemode.RuleScriptFetch
import app.rules.BackendMode
import app.rules.RuleConfig
import app.rules.RuleMode
import app.rules.RuleModeConfig
import app.rules.RuleSyncManager
import app.rules.ruleModeDataStore
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeConfigDto
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleScriptDto
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsContract
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings screen's debug choices: the rule-mode source override and the detail layout preview, stored and read back. */
@RunWith(RobolectricTestRunner::class)
class SettingsPresenterTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.generatedComponent() as SingletonCImpl
    /**
     * The same instance is handed to the presenter; it is used to publish a state and supplies the
     * repository for the next-start check.
     */
    private val ruleSync = SingletonCImpl.getProvideRuleModeRepositoryProvider(component).get()
    private val shown = mutableListOf<String>()

    // Wired as ActivityCImpl builds it for SettingsActivity.
    private val presenter = SettingsPresenter(
        SingletonCImpl.getSessionStoreProvider(component).get(), SingletonCImpl.getAuthRepositoryProvider(component).get(),
        SingletonCImpl.getStorageRepositoryProvider(component).get(), SingletonCImpl.getTellaToRepositoryProvider(component).get(),
        ruleSync, SingletonCImpl.getDetailLayoutDebugStoreProvider(component).get(),
    )

    private val view = object : SettingsContract.View {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(message: String) {}
        override fun showStorageDetail(totalBytes: Long) {}
        override fun showLoginState(loggedIn: Boolean) {}
        override fun onLogoutDone() {}
        override fun fillTellaToTestVodId(vodId: Long) {}
        override fun showDetailLayoutPreview(layoutId: String?) { shown += "layout:$layoutId" }
        override fun showRuleModeDebug(activeIsRule: Boolean, next: BackendMode) { shown += "rule:$activeIsRule/$next" }
    }

    /** These DataStores outlive a test's application: start and leave with nothing stored. */
    @Before
    @After
    fun clearStores() = runBlocking<Unit> {
        app.ruleModeDataStore.edit { it.clear() }
        app.detailLayoutDebugDataStore.edit { it.clear() }
    }

    /**
     * Idles the main looper and sleeps 10 ms, up to 300 times. Unlike a hard failure, it returns
     * quietly after about three seconds, and a missing callback then shows up in the next
     * assertion.
     */
    private fun awaitShown(count: Int) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown.size >= count) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theChosenSourceOverrideIsStoredShownAndWinsAtTheNextStart() {
        // Publishes SITE as the backend's current mode, so the screen has an active state to show.
        ruleSync.tryPublishState(RuleModeConfig.DEFAULT.copy(mode = RuleMode.SITE))
        presenter.attach(view)
        // Storing RULE shows FOLLOW_BACKEND as the next choice, and storing FOLLOW_BACKEND shows
        // SITE.
        presenter.setRuleModeDebug(BackendMode.RULE)
        awaitShown(1)
        presenter.setRuleModeDebug(BackendMode.FOLLOW_BACKEND)
        awaitShown(2)
        presenter.setRuleModeDebug(BackendMode.RULE)
        awaitShown(3)
        // The App's own start may have published first; the screen shows whatever was published.
        // The row offers the mode after the stored one, so a tap moves on: follow, single, rule, follow.
        val active = ruleSync.currentState()!!.isRuleMode()
        assertEquals(listOf("rule:$active/FOLLOW_BACKEND", "rule:$active/SITE", "rule:$active/FOLLOW_BACKEND"), shown)

        // Next start: the backend publishes the site mode, the override turns it into rule mode.
        val api = object : RuleModeApi {
            override suspend fun config() = ApiResponse(1, null, RuleModeConfigDto(mode = "site"))
            override suspend fun script(id: String) = ApiResponse<RuleScriptDto>(0, "missing", null)
        }
        // A fresh manager over the same repository, with a new temporary rules directory.
        // Unconfined runs its work in the calling coroutine, the app counts as foreground, and the
        // retry callback does nothing.
        val next = RuleSyncManager(ruleSync.repository, RuleConfig(Files.createTempDirectory("rules").toFile()),
            RuleModeConfigFetch(api), RuleScriptFetch(api), Dispatchers.Unconfined, isForeground = MutableStateFlow(true), onRetry = {})
        runBlocking { next.runRetryLoop() }
        // The last stored override was RULE, so the backend's site mode ends up as rule mode.
        assertEquals(RuleMode.RULE, next.state.value!!.mode)
    }

    @Test
    fun theDetailLayoutPreviewIsStoredTrimmedAndABlankOneClearsIt() {
        presenter.attach(view)
        // " a1 " is stored trimmed as "a1". The blank value after it clears the preview, which
        // shows as null.
        presenter.setDetailLayoutPreview(" a1 ")
        awaitShown(1)
        presenter.setDetailLayoutPreview("  ")
        awaitShown(2)
        assertEquals(listOf("layout:a1", "layout:null"), shown)
    }
}
