/*
 * Drives PlaybackSettingsPresenter over real KernelPreferences, PlaybackPreferenceStore and
 * AudioController, with a KernelController committing kernel changes over the same stores, and
 * records what the view receives. Three preference data stores are cleared before and after each
 * test, and the global play manager is reset after each, so stored choices and kernel selection
 * never carry between tests. await pumps the main looper until a read value meets its condition,
 * because loads and saves finish on later passes.
 */
package app.playback.settings

import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.kernel.control.KernelController
import app.playback3.BarMode
import app.playback3.PlaybackPreferenceStore
import app.playback3.playbackPreferenceDataStore
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.player.kernel.KernelStatus
import app.player.kernel.SpeedRange
import app.player.kernel.pipDataStore
import app.player.kernel.settingsDataStore
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.AudioController
import player.PipSettings

/** The playback settings screen: stored choices become switch rows, and switches are saved. */
@RunWith(RobolectricTestRunner::class)
class PlaybackSettingsPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val kernels = KernelPreferences(context)
    private val prefs = PlaybackPreferenceStore(context)
    private val pip = AudioController(context)
    private val committer = KernelController(kernels, KernelRouter(), prefs, pip)
    /**
     * The presenter and the committer each get their own KernelRouter but share the stores.
     */
    private val presenter = PlaybackSettingsPresenter(kernels, KernelRouter(), pip, prefs, committer)

    /**
     * Every render is kept, and rows() reads only the latest.
     */
    private val rendered = ArrayList<List<PlaybackSettingsItem>>()
    private val unavailable = ArrayList<Int>()
    private val confirms = ArrayList<SpeedRange>()

    @Before
    @After
    fun clearStores() = runBlocking<Unit> {
        // The stores live for the whole test process; each test starts and ends with nothing saved.
        context.playbackPreferenceDataStore.edit { it.clear() }
        context.pipDataStore.edit { it.clear() }
        context.settingsDataStore.edit { it.clear() }
    }

    @After
    fun restoreKernel() {
        // The play manager is process-wide, so a kernel chosen in one test would otherwise reach
        // later tests.
        PlayerFactory.setPlayManager(null)
    }

    /**
     * Placed after the recording lists so they already exist if attach renders at once.
     */
    init {
        presenter.attach(object : PlaybackSettingsContract.View {
            override fun render(items: List<PlaybackSettingsItem>) { rendered += items }
            override fun showKernelSwitchConfirm(target: SpeedRange) { confirms += target }
            override fun showKernelUnavailable(reasonRes: Int) { unavailable += reasonRes }
            override fun showError(message: String) {}
            override fun showLoading() {}
            override fun hideLoading() {}
        })
    }

    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            // After 5 s the last value is returned anyway, leaving the assertion to fail.
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(10)
        }
    }

    /**
     * Returns the switch rows of the latest render, keyed by item, for example
     * KernelItem(SpeedRange.IJK, KernelStatus.AVAILABLE).
     */
    private fun rows() = rendered.last().filterIsInstance<ToggleRow>().associateBy { it.key }

    @Test
    fun loadShowsTheStoredChoicesInOneRender() = runBlocking<Unit> {
        // Seeds the stores through their raw keys before the presenter reads them.
        context.playbackPreferenceDataStore.edit {
            it[booleanPreferencesKey("enable_long_press_gesture")] = false
            it[stringPreferencesKey("fullscreen_danmaku_bar_style")] = "SEPARATE"
        }
        context.pipDataStore.edit { it[booleanPreferencesKey("auto_pip_on_page_leave")] = true }
        context.settingsDataStore.edit { it[stringPreferencesKey("kernel_id")] = "ijk" }

        presenter.load()
        await({ rendered.size }) { it > 0 }

        // There is only one render, because the presenter gathers all stores before showing
        // anything.
        assertEquals(1, rendered.size)
        val rows = rows()
        // The stored kernel_id "ijk" checks IJK and leaves EXO unchecked.
        assertEquals(true, rows[KernelItem(SpeedRange.IJK, KernelStatus.AVAILABLE)]!!.checked)
        assertEquals(false, rows[KernelItem(SpeedRange.EXO, KernelStatus.AVAILABLE)]!!.checked)
        // A kernel whose SDK is not in the build is shown greyed out.
        assertEquals(false, rows[KernelItem(SpeedRange.ALIYUN, KernelStatus.SDK_MISSING)]!!.enabled)
        // Defaults for what was never saved: auto skip off, long press as stored.
        assertEquals(false, rows[BasicItem(BasicPreference.AUTO_SKIP_INTRO_OUTRO)]!!.checked)
        // Reads false, as stored under enable_long_press_gesture. The stored bar style SEPARATE
        // checks the separate-bar switch.
        assertEquals(false, rows[BasicItem(BasicPreference.ENABLE_LONG_PRESS)]!!.checked)
        assertEquals(true, rows[BasicItem(BasicPreference.FULLSCREEN_DANMAKU_SEPARATE)]!!.checked)
        // Only page-leave pip was stored true, so app-leave stays at its default of false.
        assertEquals(true, rows[PipItem(PipKeyItem.PAGE_LEAVE)]!!.checked)
        assertEquals(false, rows[PipItem(PipKeyItem.APP_LEAVE)]!!.checked)
        // APP_LEAVE opens the pip group and PORTRAIT_APP_LEAVE closes it.
        assertEquals(GroupPosition.TOP, rows[PipItem(PipKeyItem.APP_LEAVE)]!!.groupPosition)
        assertEquals(GroupPosition.BOTTOM, rows[PipItem(PipKeyItem.PORTRAIT_APP_LEAVE)]!!.groupPosition)
    }

    @Test
    fun switchesAreSavedAndAPipSwitchKeepsTheOtherFlags() = runBlocking<Unit> {
        presenter.onPipToggle(PipKeyItem.APP_LEAVE, true)
        presenter.onPipToggle(PipKeyItem.PORTRAIT_APP_LEAVE, true)
        presenter.onBasicToggle(BasicPreference.FULLSCREEN_DANMAKU_SEPARATE, true)
        presenter.onBasicToggle(BasicPreference.AUTO_SKIP_INTRO_OUTRO, true)

        // Waits for the last pip toggle. PipSettings(true, true, false) shows that each pip toggle
        // changed only its own flag.
        val saved = await({ runBlocking { pip.currentSettings() } }) { it.autoPipOnPortraitAppLeave }
        assertEquals(PipSettings(true, true, false), saved)
        val stored = await({ runBlocking { prefs.preferences.first() } }) { it.autoSkipIntroOutro }
        assertEquals(BarMode.SEPARATE, stored.fullscreenDanmakuBarStyle)
        assertEquals(true, stored.autoSkipIntroOutro)
        // Long press was never touched and still reads true after the other switches were saved.
        assertEquals(true, stored.enableLongPressGesture)
    }

    @Test
    fun switchingKernelsAsksFirstAndAnUnavailableKernelSnapsBack() = runBlocking<Unit> {
        presenter.onKernelToggled(SpeedRange.ALIYUN, KernelStatus.SDK_MISSING, true)
        // A kernel whose SDK is missing is refused with the unavailable message, and the latest
        // render already shows it unchecked.
        assertEquals(listOf(R.string.playback_settings_kernel_unavailable), unavailable)
        assertEquals(false, rows()[KernelItem(SpeedRange.ALIYUN, KernelStatus.SDK_MISSING)]!!.checked)

        presenter.onKernelToggled(SpeedRange.IJK, KernelStatus.AVAILABLE, true)
        // An available kernel only asks for confirmation at first.
        assertEquals(listOf(SpeedRange.IJK), confirms)
        // Nothing is saved before the user confirms.
        presenter.confirmKernelSwitch(SpeedRange.IJK)
        // The confirmed kernel is checked in the latest render at once, while the saved range is
        // awaited from the store.
        assertEquals(true, rows()[KernelItem(SpeedRange.IJK, KernelStatus.AVAILABLE)]!!.checked)
        val kernel = await({ runBlocking { kernels.dataStore().first().range } }) { it == SpeedRange.IJK }
        assertEquals(SpeedRange.IJK, kernel)
    }
}
