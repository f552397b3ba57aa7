/*
 * Checks DeviceManagementPresenter with fakes for the view, login state and device repository.
 * When logged in, start shows progress, loads the page once and hands the view a flat list. The
 * list runs header, section title, status, section title, summary, then one Device row per device
 * in page order. When logged out, start only sends the view to login. Presenter work is settled by
 * idling the Robolectric main looper before each check.
 */
package app.devicemanagement.di

import android.os.Looper
import app.coroutines.continuations.DeviceRepository
import app.device.model.Device
import app.device.model.DeviceListItem
import app.device.model.Header
import app.device.model.SectionTitle
import app.device.model.Status
import app.device.model.Summary
import app.mapper.Hours
import app.mapper.NeverText
import com.pelrarix.bwandroidvideo.core.model.device.DeviceAccountInfo
import com.pelrarix.bwandroidvideo.core.model.device.DeviceManagementPage
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDevice
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDeviceStatus
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDeviceType
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementContract
import flow.continuation.LoginState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Loading the device page: the flat list the screen shows, and the login gate in front of it. */
@RunWith(RobolectricTestRunner::class)
class DeviceManagementPresenterTest {

    /**
     * Records each view call by name in order, and showItems also keeps the last list.
     */
    private class FakeView : DeviceManagementContract.View {
        val calls = mutableListOf<String>()
        var items: List<DeviceListItem> = emptyList()
        override fun navigateToLogin() { calls += "login" }
        override fun closePage() { calls += "close" }
        override fun showFirstLoadProgress(show: Boolean) { calls += "progress:$show" }
        override fun showItems(items: List<DeviceListItem>) { calls += "items"; this.items = items }
        override fun showError(message: String) { calls += "error" }
    }

    /**
     * A fixed answer for both login checks, which gate the presenter's start.
     */
    private class FakeLogin(private val loggedIn: Boolean) : LoginState {
        override suspend fun isLoggedIn() = loggedIn
        override suspend fun checkLogin() = loggedIn
    }

    /**
     * Serves one fixed page and counts loads, so the test can prove a second start does not
     * reload.
     */
    private class FakeRepo(private val page: DeviceManagementPage) : DeviceRepository {
        var loads = 0
        override suspend fun loadDevices(): Result<DeviceManagementPage> { loads++; return Result.success(page) }
        override suspend fun logoutDevice(deviceId: String): Result<Unit> = Result.success(Unit)
    }

    /**
     * A page with an empty statusText, loginCount 2 and maxDeviceCount 5; only the devices vary.
     */
    private fun page(devices: List<ManagedDevice>) = DeviceManagementPage(
        account = DeviceAccountInfo("nick", null, false, null, null),
        statusText = "", statusDesc = null, loginCount = 2, maxDeviceCount = 5, playingCount = null,
        devices = devices,
    )

    @Test
    fun loggedInStartBuildsHeaderStatusSummaryThenOneRowPerDevice() {
        // Two hours plus five seconds ago, so the value sits clear of the boundary and still reads
        // as Hours(2).
        val twoHoursAgo = System.currentTimeMillis() - 2 * 3600_000L - 5_000L
        val repo = FakeRepo(page(listOf(
            ManagedDevice("a", "Phone", ManagedDeviceType.PHONE, ManagedDeviceStatus.CURRENT, twoHoursAgo),
            ManagedDevice("b", "TV", ManagedDeviceType.TV, ManagedDeviceStatus.OFFLINE, null),
        )))
        val presenter = DeviceManagementPresenter(repo, FakeLogin(true))
        val view = FakeView()
        presenter.attach(view)

        presenter.start()
        shadowOf(Looper.getMainLooper()).idle()

        // Progress is shown and hidden before the items arrive, and no error is reported.
        assertEquals(listOf("progress:true", "progress:false", "items"), view.calls)
        val items = view.items
        assertTrue(items[0] is Header)
        assertTrue(items[1] is SectionTitle)
        // A blank status text counts as absent, so the row falls back to its default label.
        assertEquals(null, (items[2] as Status).data.statusText)
        assertTrue(items[3] is SectionTitle)
        // Summary takes loginCount straight from the page.
        assertEquals(2, (items[4] as Summary).data.loginCount)
        val phone = (items[5] as Device).data
        // A CURRENT device last active two hours ago shows Hours(2) and counts as local.
        assertEquals(Hours(2), phone.relativeTime)
        assertTrue(phone.isLocal)
        val tv = (items[6] as Device).data
        // A null last-active time gives NeverText.
        assertEquals(NeverText, tv.relativeTime)
        assertEquals(false, tv.isOnline)

        // The page is loaded once; a second start does not reload it.
        presenter.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, repo.loads)
    }

    @Test
    fun loggedOutStartGoesToLoginWithoutLoading() {
        val repo = FakeRepo(page(emptyList()))
        val presenter = DeviceManagementPresenter(repo, FakeLogin(false))
        val view = FakeView()
        presenter.attach(view)

        presenter.start()
        shadowOf(Looper.getMainLooper()).idle()

        // Only login is asked for: no progress, items or error.
        assertEquals(listOf("login"), view.calls)
        assertEquals(0, repo.loads)
    }
}
