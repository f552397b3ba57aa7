/*
 * Builds PlayerControls with real collaborators around a FakeKernel player that is already
 * playing, on an AppCompatActivity whose lifecycleScope runs the coroutines. The danmaku
 * repository gets ApiService and TitleApi proxies that throw on any call, so none of the tested
 * paths may reach them. The tests switch kernels and read the toast, the host's kernel, the
 * overlay flag and the saved preference. They also copy a danmaku through PlayerEventHandler and
 * check the clipboard and panel teardown, and drag on the progress bar to seek the fake kernel.
 * After each test, FakeKernel and the settings data store are reset.
 */
package videodetail

import android.content.ClipboardManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import app.danmaku.DanmakuController
import app.danmaku.HandshakeResult
import app.di.ServiceProvider
import app.kernel.control.KernelController
import app.player.PlayerController
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.player.kernel.SpeedRange
import app.player.kernel.settingsDataStore
import app.playback3.PlaybackPreferenceStore
import app.playback4.PlaybackSpeedStore
import app.preferences.SubtitleController
import app.repository.DanmakuRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuKind
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.FakeKernel
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerErrorOverlayView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlayerProgressBarView
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import player.AudioController
import player.PipModeController
import player.sleeptimer.SleepTimerController

/** The detail player's controls over a playing detail player: the kernel switch rules, and the danmaku panel's copy. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val app = activity.application
    private val scope = activity.lifecycleScope
    private val player = FakeKernel.playingPlayer(activity)
    /**
     * host is the PlayerController the controls report to. Its currentKernel shows whether a
     * switch was applied.
     */
    private val host = PlayerController(FullscreenController(activity, player, {}), KernelRouter())
    private val danmakuView = DanmakuView(activity)
    /**
     * Built on first use, so the Hilt component is reached and the proxies are made only by tests
     * that need the repository.
     */
    private val repo by lazy {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, _ -> error(m.name) } as ApiService
        val titleApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TitleApi::class.java)) { _, m, _ -> error(m.name) } as TitleApi
        val c = (app as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        DanmakuRepository(ServiceProvider(activity, Moshi.Builder().build()), api, c.videoDetailMemoryCacheProvider.get(), c.externalSourceProvider.get(), titleApi)
    }
    /**
     * locked feeds the controls' lock check. beforeSwitch counts calls of the hook that runs
     * before a kernel switch is applied.
     */
    private var locked = false
    private var beforeSwitch = 0

    /**
     * The lambdas read locked and increment beforeSwitch when they run, so a test can change
     * locked between calls. The skip config lambda throws, so any path that asks for it fails the
     * test.
     */
    private val controls by lazy {
        val audio = AudioController(app)
        val pip = PipModeController(activity, audio, scope, { false }, { null }, { false }, { null }, {}, {}, { null }, { null }, { null }, { null }, { null }, { true }, { false }, { false })
        PlayerControls(
            activity, host, DialogHolder(host), PlaybackSpeedStore(app), KernelPreferences(app), KernelRouter(),
            DanmakuController(danmakuView, player, repo, scope, 1f), scope, { locked }, {}, {}, audio, pip, SubtitleController(app),
            SleepTimerController(activity, host, scope), PlaybackPreferenceStore(app),
            KernelController(KernelPreferences(app), KernelRouter(), PlaybackPreferenceStore(app), audio),
            { error("no skip config here") }, { 300 }, { beforeSwitch++ }, {},
        )
    }

    @After
    fun tearDown() = runBlocking<Unit> {
        FakeKernel.reset()
        app.settingsDataStore.edit { it.clear() }
    }

    /**
     * The switch saves its choice asynchronously, so this polls the stored range for up to five
     * seconds. It returns DEFAULT if no other value appears in time.
     */
    private fun savedKernel(): SpeedRange {
        val end = System.currentTimeMillis() + 5_000
        var saved = runBlocking { KernelPreferences(app).dataStore().first().range }
        while (saved == SpeedRange.DEFAULT && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            saved = runBlocking { KernelPreferences(app).dataStore().first().range }
        }
        return saved
    }

    /**
     * Toasts here carry a custom view, so the message is read from its tv_toast_message. The
     * result is null when there is no toast or no view.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tv_toast_message)?.text?.toString()

    @Test
    fun kernelSwitchIsRefusedWhileLockedOrUnavailableAndOtherwiseAppliedAndSaved() {
        locked = true
        controls.switchKernel(SpeedRange.IJK, null)
        // While locked, the switch is refused with the locked hint toast.
        assertEquals(activity.getString(R.string.player_kernel_locked_hint), toastText())
        // No cloud kernel SDK is in the build.
        locked = false
        controls.switchKernel(SpeedRange.ALIYUN, null)
        assertEquals(activity.getString(R.string.player_kernel_switch_failed), toastText())
        // Refused switches neither run the before-switch hook nor change the host's kernel.
        assertEquals(0, beforeSwitch)
        assertEquals(SpeedRange.DEFAULT, host.currentKernel)

        controls.switchKernel(SpeedRange.IJK, null)
        // The kernel in use again changes nothing.
        controls.switchKernel(SpeedRange.IJK, null)

        // Across the two IJK requests the hook runs exactly once.
        assertEquals(1, beforeSwitch)
        assertEquals(SpeedRange.IJK, host.currentKernel)
        assertEquals(SpeedRange.IJK, controls.currentKernel)
        // After a switch, the error overlay's showSwitchKernel flag is set.
        assertTrue(player.findViewById<PlayerErrorOverlayView>(R.id.player_error_overlay).showSwitchKernel)
        // The choice is persisted through KernelPreferences.
        assertEquals(SpeedRange.IJK, savedKernel())
    }

    @Test
    fun copyingADanmakuPutsItsTextOnTheClipboardAndClosesItsPanel() {
        val handler = PlayerEventHandler(activity, danmakuView, repo, scope, { null }, { null }, { null }, { null })
        val panel = View(activity)
        // The panel gets a parent, so the test can see the handler remove it.
        FrameLayout(activity).addView(panel)
        // This HandshakeResult becomes the danmaku's tag. Its visible flag is read after the copy.
        val state = HandshakeResult(9, DanmakuKind.SOLID, null, null, false, 0, IntArray(0), false, 0)
        val ctx = DanmakuContext.create()
        handler.overlayView = panel
        // A scrolling danmaku from a fresh DanmakuContext serves as the selected item.
        handler.selectedDanmaku = ctx.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, ctx).apply { tag = state }

        handler.copyText("好看")

        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("好看", clip.getItemAt(0).text.toString())
        // Copying detaches the panel, clears both handler fields and sets the selected danmaku's
        // state to not visible.
        assertNull(panel.parent)
        assertNull(handler.overlayView)
        assertNull(handler.selectedDanmaku)
        assertFalse(state.visible)
        // Drains anything the copy posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The player feeds its progress bar, and a drag let go on the bar seeks the kernel there. */
    @Test
    fun aDragLetGoOnTheProgressBarSeeksThere() {
        val bar = player.findViewById<PlayerProgressBarView>(R.id.bw_portrait_progress)
        // One second of looper time lets the player feed its progress to the bar before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A manual layout gives the bar a width of 1000, so x = 500 is its middle.
        bar.layout(0, 0, 1000, 24)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same point act as a drag released at half the bar's width.
            bar.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, 500f, 12f, 0))
        }
        // The seek must land in this window. The failure message shows the actual position.
        assertTrue(FakeKernel.positionMs.toString(), FakeKernel.positionMs in 1_500_000L..2_100_000L)
    }
}
