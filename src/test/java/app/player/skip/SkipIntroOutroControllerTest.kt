package app.player.skip

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import app.kernel.control.KernelController
import app.playback3.PlaybackPreferenceStore
import app.playback3.playbackPreferenceDataStore
import app.player.PlayerState
import app.player.callbacks.SkipIntroOutroCallbacks
import app.player.VideoPlayer
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.preferences.LoopMode
import app.util.DanmakuSource
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.AudioController

/** Skipping a title's intro and outro: saving the times, the jump past the intro, the early end at the outro, the panel beside the picture. */
@RunWith(RobolectricTestRunner::class)
class SkipIntroOutroControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }
    private var position = 10_000L
    private val calls = ArrayList<String>()
    private val popups = ArrayList<String>()
    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoPlayer::class.java)) { _, method, args ->
        when (method.name) {
            "getPositionMs" -> position
            "getDurationMs" -> 1_200_000L
            "getHasNextEpisode" -> true
            "getLoopMode" -> LoopMode.OFF
            "getPlaybackState" -> PlayerState.Playing
            "showTextPopup" -> { popups += args[0] as String; null }
            else -> { calls += method.name + (args?.toList() ?: emptyList<Any?>()); null }
        }
    } as VideoPlayer
    private val store = SkipConfigStore(context)
    private val prefs = PlaybackPreferenceStore(context)
    private val controller = SkipIntroOutroController(
        context, player, store, prefs,
        KernelController(KernelPreferences(context), KernelRouter(), prefs, AudioController(context)),
        owner.lifecycle.coroutineScope, { 7L }, { false }, { false }, { false },
    )

    @Before
    @After
    fun clearStores() = runBlocking<Unit> {
        context.skipIntroOutroDataStore.edit { it.clear() }
        context.playbackPreferenceDataStore.edit { it.clear() }
    }

    private fun <T> await(read: suspend () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = runBlocking { read() }
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(10)
        }
    }

    @Test
    fun savingTimesInsideTheIntroJumpsPastItAndTurnsAutoSkipBackOn() {
        controller.enabled = false
        val config = SkipIntroOutroConfig(introSeconds = 90, outroSeconds = 60)

        controller.saveConfig(config)

        assertEquals(listOf("seekTo[90000]"), calls)
        assertEquals(listOf(context.getString(R.string.menu_skip_enabled)), popups)
        assertEquals(config, controller.activeConfig)
        assertEquals(config, await({ store.getConfigById(7L) }) { it != null })
        assertEquals(true, await({ prefs.preferences.first().autoSkipIntroOutro }) { it })
    }

    @Test
    fun reachingTheOutroEndsTheEpisodeEarlyOnce() = runBlocking {
        controller.activeConfig = SkipIntroOutroConfig(introSeconds = 0, outroSeconds = 60)
        // Outro starts 60 s before the end of a 20-minute episode.
        position = 1_140_000L
        val watching = launch { PlaybackSkipWatcher(controller).watch(this) }
        delay(1_200)
        watching.cancel()

        assertEquals(listOf("finishCurrentEpisodeEarly[]"), calls)
        assertEquals(listOf(context.getString(R.string.menu_skip_outro_applied)), popups)
        assertEquals(false, controller.finishingEpisode)
    }

    @Test
    fun autoSkipSwitchedOffInThePanelStaysOffWhenItsTimesAreSaved() {
        runBlocking { context.playbackPreferenceDataStore.edit { it[prefs.autoSkipIntroOutroKey] = true } }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = SkipIntroDialog(activity, SkipIntroOutroConfig(introSeconds = 90, outroSeconds = 60), DanmakuSource(controller, 9))
        dialog.show()
        // The switch's first tap turns auto skip on, the second off; then Done.
        dialog.findViewById<View>(R.id.btn_auto_skip_switch).performClick()
        dialog.findViewById<View>(R.id.btn_auto_skip_switch).performClick()
        dialog.findViewById<View>(R.id.btn_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), calls)
        assertEquals(false, controller.enabled)
        assertEquals(false, await({ prefs.preferences.first().autoSkipIntroOutro }) { !it })
    }

    @Test
    fun theSkipPanelLeavesThePictureBesideItInView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = SkipIntroDialog(activity, null, object : SkipIntroOutroCallbacks {
            override val target: Any? = null
            override fun onApply(config: SkipIntroOutroConfig, autoSkipEnabled: Boolean?) {}
        })
        dialog.show()
        // The panel is 320dp at the end of a full-window dialog; the window behind it was the
        // theme's opaque page background, which hid the player.
        assertEquals(PixelFormat.TRANSPARENT, dialog.window!!.decorView.background.opacity)
    }
}
