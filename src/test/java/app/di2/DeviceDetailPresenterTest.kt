/*
 * Tests DeviceDetailPresenter with a hand-written DeviceRepository whose logoutDevice records the
 * id and returns a fixed Result. `load` turns DeviceDetailArgs plus the labels into a
 * DeviceDetailUiModel, which the view stores in `shown`. `remove` acts on the most recently loaded
 * device and reports through the callbacks collected in `calls`. The main looper is idled after
 * removing so the repository's outcome reaches the view.
 */
package app.di2

import android.os.Looper
import app.coroutines.continuations.DeviceRepository
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.DeviceDetailContract
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device detail sheet: the device's fields shown with fallbacks, and removing it from the account. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailPresenterTest {
    /**
     * The three texts the presenter picks from: the online label, the offline label, and the dash
     * used for blank fields.
     */
    private val labels = DeviceDetailLabels("online", "offline", "-")
    private val calls = mutableListOf<String>()
    private var shown: DeviceDetailUiModel? = null

    private val view = object : DeviceDetailContract.View {
        override fun showDetail(model: DeviceDetailUiModel) { shown = model }
        override fun showRemoveSuccess() { calls += "removed" }
        override fun closeWithRefresh() { calls += "close" }
        override fun showError(message: String) { calls += "error:$message" }
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    /**
     * loadDevices throws if called, so these flows must only ever use logoutDevice.
     */
    private class Repo(val answer: Result<Unit>) : DeviceRepository {
        val loggedOut = mutableListOf<String>()
        override suspend fun loadDevices() = error("not used")
        override suspend fun logoutDevice(deviceId: String): Result<Unit> { loggedOut += deviceId; return answer }
    }

    /**
     * Fixes the id at "d1" and passes blank or empty values in the text positions, so every text
     * field falls back to the dash.
     */
    private fun args(current: Boolean = false, lastActive: Long = 0, status: String? = null) =
        DeviceDetailArgs("d1", " ", current, lastActive, true, "", null, status)

    @Test
    fun blankFieldsShowADashAndTheStatusTextWinsOverOnline() {
        val zone = TimeZone.getDefault()
        // The last-active time is formatted in the default zone, so it is pinned to UTC and
        // restored in `finally` for later tests in the JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val presenter = DeviceDetailPresenter(Repo(Result.success(Unit))).also { it.attach(view) }
            presenter.load(args(current = true), labels)
            // The current device with no status shows the "online" label and no remove button; all
            // blank fields become "-".
            assertEquals(DeviceDetailUiModel("-", "-", "-", "-", "online", showRemove = false), shown)

            // 86_400_000 ms is one day after the epoch, so in UTC it reads 1970-01-02 00:00; the
            // "playing" status replaces the label, and a non-current device can be removed.
            presenter.load(args(lastActive = 86_400_000L, status = "playing"), labels)
            assertEquals("1970-01-02 00:00", shown!!.lastActiveText)
            assertEquals("playing", shown!!.stateText)
            assertEquals(true, shown!!.showRemove)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun removingLogsTheDeviceOutThenClosesOrShowsTheServerMessage() {
        val ok = Repo(Result.success(Unit))
        // The first remove() runs before any load, so only the second one reaches the repository,
        // giving exactly one "d1".
        DeviceDetailPresenter(ok).also { it.attach(view) }.apply { remove(); load(args(), labels); remove() }
        shadowOf(Looper.getMainLooper()).idle()
        // remove() before load() has no device to remove.
        assertEquals(listOf("d1"), ok.loggedOut)
        assertEquals(listOf("removed", "close"), calls)

        calls.clear()
        // A failed logout passes the exception's message to showError, and neither success nor
        // close is reported.
        DeviceDetailPresenter(Repo(Result.failure(IllegalStateException("limit reached")))).also { it.attach(view) }
            .apply { load(args(), labels); remove() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error:limit reached"), calls)
    }
}
