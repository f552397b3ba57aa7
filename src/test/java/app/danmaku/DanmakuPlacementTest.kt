/*
 * Wires a real DanmakuController to a measured DanmakuView, a FakeKernel player and a repository
 * whose API proxy answers only danmakuList with the given page. controller() runs one load task to
 * completion first. Each test then advances the main looper and reads which comments were placed
 * and at what height. The player's position and play state are set through FakeKernel before or
 * between these steps.
 */
package app.danmaku

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.di.ServiceProvider
import app.repository.DanmakuRepository
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuListPageDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.FakeKernel
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.launch
import master.flame.danmaku.danmaku.model.SpecialDanmaku
import master.flame.danmaku.ui.widget.DanmakuView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The danmaku loop over the detail player: due scrolling comments take free rows, the rest wait their turn, stale ones are dropped; the clock follows the play state and a seek clears the screen. */
@RunWith(RobolectricTestRunner::class)
class DanmakuPlacementTest {
    /**
     * A real activity supplies both the lifecycleScope and the application component.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val player = FakeKernel.playingPlayer(activity)
    /**
     * The view is measured and laid out at 1080 by 400 pixels so rows have real heights before any
     * comment is placed.
     */
    private val view = DanmakuView(activity).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 400)
    }

    /**
     * FakeKernel keeps state such as positionMs between tests, so it is reset after each one.
     */
    @After
    fun tearDown() = FakeKernel.reset()

    private fun controller(page: List<DanmakuItemDto>): DanmakuController {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            check(method.name == "danmakuList") { method.name }
            ApiResponse(1, null, DanmakuListPageDto(page))
        } as ApiService
        // Any TitleApi call throws, so loading must go through the ApiService proxy alone.
        val titleApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TitleApi::class.java)) { _, m, _ -> error(m.name) } as TitleApi
        val c = (activity.application as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val repo = DanmakuRepository(ServiceProvider(activity, Moshi.Builder().build()), api, c.videoDetailMemoryCacheProvider.get(), c.externalSourceProvider.get(), titleApi)
        val controller = DanmakuController(view, player, repo, activity.lifecycleScope, 1f)
        // Two rows, so three due comments can't all show at once.
        controller.updateSettings(controller.settings.copy(rows = 2))
        // The task is given its scope, the controller, 5, 1, false and the controller's current
        // generation.
        val load = activity.lifecycleScope.launch { DanmakuLoadTask(this, controller, 5, 1, false, controller.generation).run() }
        // The main looper is idled until the load ends, with a five-second real-time cap so a hung
        // load can't block the test forever.
        val end = System.currentTimeMillis() + 5_000
        while (!load.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets work on other threads finish between idles.
            Thread.sleep(5)
        }
        return controller
    }

    /**
     * Each placed comment as its text and top edge, in placement order.
     */
    private fun placed(controller: DanmakuController) = controller.specialDanmakus.map { it.text.toString() to (it as SpecialDanmaku).beginY }

    @Test
    fun dueCommentsFillTheRowsInTimeOrderAndTheNextWaitsForAFreeRow() {
        // At 10 s, items at 9.5 to 9.7 s are due, 6.0 s is 4 s old and 10.5 s lies ahead.
        FakeKernel.positionMs = 10_000
        val controller = controller(listOf(
            DanmakuItemDto(id = 1, content = "a", time = 9.5),
            DanmakuItemDto(id = 2, content = "b", time = 9.6),
            DanmakuItemDto(id = 3, content = "c", time = 9.7),
            DanmakuItemDto(id = 4, content = "late", time = 6.0),
            DanmakuItemDto(id = 5, content = "soon", time = 10.5),
        ))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val first = placed(controller)
        // Two rows: a and b take them, c waits; the comment 4 s old is dropped, the future one not yet due.
        assertEquals(listOf("a", "b"), first.map { it.first })
        // a was placed first and sits higher, in the top row.
        assertTrue(first[0].second < first[1].second)

        // A further second lets a's row free up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val later = placed(controller)
        // c gets the first row that frees up; "late" never shows, "soon" waits for its time.
        assertEquals(listOf("a", "b", "c"), later.map { it.first })
        // c takes exactly the top edge a had.
        assertEquals(first[0].second, later[2].second, 0.01f)
    }

    @Test
    fun playStartedAfterTheViewIsReadyRunsTheClockAndASeekClearsTheShownComments() {
        FakeKernel.positionMs = 10_000
        // Pausing before the load keeps the clock from running until play resumes.
        player.onVideoPause()
        // Comments a, b and c at 9.5, 9.6 and 9.7 s.
        val controller = controller((1..3).map { DanmakuItemDto(id = it, content = "abc"[it - 1].toString(), time = 9.4 + it / 10.0) })
        shadowOf(Looper.getMainLooper()).idle()
        player.onVideoResume(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250))
        // The clock runs from the play state on, so c gets the first row that frees up.
        assertEquals(listOf("a", "b", "c"), placed(controller).map { it.first })

        // A jump to 20 s must clear everything already on screen.
        player.seekTo(20_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.specialDanmakus.isEmpty())
    }

    @Test
    fun aChangedOpacitySettingFadesTheViewToTheNewValue() {
        val controller = controller(emptyList())
        // Opacity is a percentage: 40 becomes a view alpha of 0.4.
        controller.updateSettings(controller.settings.copy(opacity = 40))
        assertEquals(0.4f, view.alpha, 0.001f)
    }
}
