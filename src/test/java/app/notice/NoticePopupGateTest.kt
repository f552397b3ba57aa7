/*
 * Checks NoticePopupGate as the startup flow drives it. The gate fetches the popup through a
 * NoticeRepository whose ApiService is a proxy, queues it on a TaskQueue, and consults the app's
 * notice display store. The start helper launches the flow on an activity's lifecycleScope and
 * pumps the main looper until that scope has no child jobs left, so the assertions read a finished
 * flow.
 */
package app.notice

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import app.datastore.noticeDisplayDataStore
import app.queue.TaskQueue
import app.queue.UpdateType
import app.repository.NoticeRepository
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.app.NoticeFrequency
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.app.NoticePopupDto
import java.lang.reflect.Proxy
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The startup notice popup: fetched once, queued as an important notice unless already shown, fetched again after a failure. */
@RunWith(RobolectricTestRunner::class)
class NoticePopupGateTest {
    private val context = RuntimeEnvironment.getApplication()
    private val component = (context as App).generatedComponent() as SingletonCImpl
    /**
     * The proxy returns whatever this holds at call time, and tests swap it between starts to turn
     * a good answer into a refusal and back.
     */
    private var answer: ApiResponse<NoticePopupDto> = ApiResponse(1, null, NoticePopupDto(id = 5, title = "Hi", contentVer = 2, frequency = 1))
    /**
     * Gets one entry per noticePopup call, holding that call's first argument, so its size counts
     * fetches.
     */
    private val platforms = mutableListOf<String>()
    private val repo = NoticeRepository(Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
        check(m.name == "noticePopup") { m.name }
        synchronized(platforms) { platforms += args[0] as String }
        answer
    } as ApiService)
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    // The display store outlives a test in this JVM: each starts and ends with nothing shown.
    init { clearShown() }

    @After
    fun clearShown() = runBlocking { context.noticeDisplayDataStore.edit { it.clear() }; Unit }

    /**
     * Builds a new gate over the same repository and display store; passing a fresh queue shows
     * what a later start would queue.
     */
    private fun gate(queue: TaskQueue) = NoticePopupGate(repo, component.noticeDisplayStoreProvider.get(), queue, ApplicationContextHolder(context))

    private fun NoticePopupGate.start() {
        startPopupFlow(activity, activity.lifecycleScope)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // The flow is finished once the lifecycleScope's Job has no children; after 300 passes
            // of about 10 ms it counts as stuck.
            if (activity.lifecycleScope.coroutineContext[Job]!!.children.none()) return
            Thread.sleep(10)
        }
        error("popup flow did not finish")
    }

    @Test
    fun popupIsQueuedOnceAndNotAgainAfterItWasShown() {
        val queue = TaskQueue()
        val gate = gate(queue)
        gate.start()
        // A second start on the same gate neither fetches again nor queues a second notice, as the
        // assertions below show.
        gate.start()

        assertEquals(listOf(UpdateType.IMPORTANT_NOTICE), queue.pending.map { it.metrics })
        assertEquals(listOf("android"), platforms)

        // Marking popup 5 as shown in the shared store makes a later gate skip it.
        runBlocking { gate.saveDisplayTime(NoticePopup(5, "Hi", "", null, 2, NoticeFrequency.ONCE, false)) }
        val later = TaskQueue()
        gate(later).start()
        assertEquals(emptyList<Any>(), later.pending)
    }

    @Test
    fun failedFetchQueuesNothingAndMayBeTriedAgain() {
        val queue = TaskQueue()
        val gate = gate(queue)
        answer = ApiResponse(0, "busy", null)
        gate.start()
        assertEquals(emptyList<Any>(), queue.pending)

        answer = ApiResponse(1, null, NoticePopupDto(id = 6))
        // After the refused fetch, the same gate fetches again, so a failure is not remembered.
        gate.start()
        assertEquals(2, platforms.size)
        assertEquals(1, queue.pending.size)
    }
}
