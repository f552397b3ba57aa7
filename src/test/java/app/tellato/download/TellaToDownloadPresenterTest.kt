/*
 * Tests the short-drama download sheet's presenter, taken from the Hilt component, with a proxy
 * view that records every rendered state. Opening picks the 30-episode segment that holds the
 * current episode. Seeding the stored downloads and a play source shows that only idle cells can
 * be selected. The last test attaches a real TellaToDownloadSheet and checks that its My Downloads
 * link closes the sheet, clears the host's hold on it and starts DownloadActivity.
 */
package app.tellato.download

import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.download.TellaToDownloadContract
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.player2.BottomSheetHelper
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The short-drama download sheet: page of the current episode, cell states from the stored downloads, picking idle episodes. */
@RunWith(RobolectricTestRunner::class)
class TellaToDownloadPresenterTest {
    /**
     * Each state passed to render, in order; the other view calls are ignored.
     */
    private val states = mutableListOf<TellaToDownloadViewState>()
    /**
     * Current episode 40 of 65 known episodes, for series 12.
     */
    private val request = TellaToDownloadRequest(0, "T", "", seriesId = 12, sourceCode = "s", currentEpisodeIndex = 40, knownEpisodeCount = 65)

    private val presenter by lazy {
        val component = (RuntimeEnvironment.getApplication() as com.pelrarix.bwandroidvideo.App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        // The request is set on the presenter as well as passed to renderPage in the first test.
        component.tellaToDownloadPresenter().apply {
            attachedView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TellaToDownloadContract.View::class.java)) { _, method, args ->
                if (method.name == "render") states += args[0] as TellaToDownloadViewState
                null
            } as TellaToDownloadContract.View
            request = this@TellaToDownloadPresenterTest.request
        }
    }

    /**
     * A stored download of series 12 for the given episode, in the given state.
     */
    private fun stored(episode: Int, state: DownloadState) = DownloadItem(
        DownloadItem.makeId(12, 0, episode), 12, "T", "", "E", episode, "s", 0, "u", state, 0f, 0, 0, 0, null,
    )

    /**
     * Cells of the latest render.
     */
    private fun cells() = states.last().cells.map { it as TellaToDownloadCell }

    @Test
    fun sheetOpensOnThePageOfTheCurrentEpisode() {
        presenter.renderPage(request)

        val state = states.single()
        assertEquals(1, state.selectedSegment)
        // 65 episodes in steps of 30 give 0..29, 30..59 and 60..64; episode 40 falls in segment 1.
        assertEquals(listOf(0..29, 30..59, 60..64), state.segments)
        assertEquals(30..59, cells().first().index..cells().last().index)
        assertEquals(listOf(40), cells().filter { it.isCurrent }.map { it.index })
        // The state is not yet ready in this first render.
        assertEquals(false, state.ready)
    }

    @Test
    fun onlyIdleEpisodesCanBePickedAndSelectAllTogglesThem() {
        // Four episodes from page start 0; episode 0 is stored as completed and episode 1 as
        // paused.
        presenter.pageStart = 0
        presenter.playSource = PlaySourceModel("s", "s", "", 0, "", false, null, null, null, null, null, null, null, null, null,
            (0 until 4).map { EpisodeItem(it, "E$it", "u$it") })
        presenter.selectionStore.items = listOf(stored(0, DownloadState.COMPLETED), stored(1, DownloadState.PAUSED))

        presenter.onSelectAllClick()
        // Select all picks only the two idle episodes; the completed one stays completed, and the
        // paused one shows as queued.
        assertEquals(listOf(DownloadCellStatus.COMPLETED, DownloadCellStatus.QUEUED, DownloadCellStatus.SELECTED, DownloadCellStatus.SELECTED), cells().map { it.status })
        assertEquals(true to 2, states.last().allSelected to states.last().selectedCount)

        presenter.onCellClick(1)
        presenter.onCellClick(4)
        assertEquals(false to 1, states.last().allSelected to states.last().selectedCount)
        assertEquals(DownloadCellStatus.IDLE, cells()[3].status)
        // The two clicks led to a single new render, and cell 3 went back to idle.
        assertEquals(2, states.size)
        presenter.onSelectAllClick()
        // From a partial selection the first select all selects every idle cell and the second
        // clears them, leaving none.
        presenter.onSelectAllClick()
        assertEquals(0, states.last().selectedCount)
    }

    @Test
    fun myDownloadsClosesTheSheetAsAnyCloseThenOpensTheDownloadsPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var hostCleared = false
        // The last lambda is the host's clear callback, recorded so the test can see it was
        // called.
        val sheet = TellaToDownloadSheet(activity, presenter, request, 0, null) { hostCleared = true }
        sheet.bottomSheet = BottomSheetHelper(activity, sheet.binding.root, null, 600, HostAction(sheet, 0), 40).apply { show() }
        // Points the presenter at the real sheet in place of the recording proxy.
        presenter.attachedView = sheet

        sheet.binding.sddlMyDownloads.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The host forgets the sheet, so the player's download row opens it again.
        assertEquals(true, hostCleared)
        assertEquals(DownloadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
