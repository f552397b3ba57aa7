/*
 * Builds DeviceMgmtRepo over an ApiService proxy that only answers deviceList, together with a
 * real session store kept in the Robolectric app's DataStore. signIn writes a logged-in session
 * first. The repository then merges it into the account shown beside the server's device list. The
 * session is wiped after each test so VIP values don't leak between cases.
 */
package app.coroutines.continuations

import androidx.datastore.preferences.core.edit
import app.datastore.UserPrefsStore
import app.datastore.sessionDataStore
import app.device.OemVendors
import app.device.SystemPropertyReader
import app.di.ServiceProvider
import app.mapper.DtoMapper
import app.net.DeviceInfo2
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceListDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The device-management page: the server's device list with the signed-in account from the local session as fallback. */
@RunWith(RobolectricTestRunner::class)
class DeviceMgmtRepoTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = UserPrefsStore(context)

    /**
     * Any API method other than deviceList fails its check with the method's name, so the
     * repository may call nothing else.
     */
    private fun repo(answer: ApiResponse<DeviceListDto>): DeviceMgmtRepo {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            check(method.name == "deviceList") { method.name }
            answer
        } as ApiService
        return DeviceMgmtRepo(api, ServiceProvider(context, Moshi.Builder().build()), DeviceInfo2(context, OemVendors(context, SystemPropertyReader())), session)
    }

    private fun signIn(vipEnd: String) = runBlocking {
        // The logged-in flag is written straight into the session DataStore before the user fields
        // are saved.
        context.sessionDataStore.edit { it[session.loggedInKey] = true }
        // Only the nickname, avatar URL, VIP flag and VIP end value are read back by these tests.
        session.saveUserSession("Neo", "https://a/p.png", true, 1, vipEnd, "neo")
    }

    @After
    fun clear() = runBlocking { context.sessionDataStore.edit { it.clear() }; Unit }

    @Test
    fun pageWithoutAnAccountUsesTheLocalSession() = runBlocking {
        signIn("1700000000")
        // The list carries no account, only the device limit, so the account fields must come from
        // the local session.
        val page = repo(ApiResponse(1, null, DeviceListDto(maxDeviceCount = 3))).loadDevices().getOrThrow()

        assertEquals("Neo", page.account.nickname)
        assertEquals(true, page.account.isVip)
        // A ten-digit time is in seconds.
        assertEquals(DtoMapper.formatDate(1_700_000_000_000L), page.account.vipExpiryText)
        assertEquals(3, page.maxDeviceCount)
    }

    @Test
    fun aRejectedListIsAFailure() = runBlocking {
        // The server's message becomes the failure's message.
        val result = repo(ApiResponse(0, "busy", null)).loadDevices()
        assertEquals("busy", result.exceptionOrNull()?.message)
    }

    @Test
    fun vipEndTimesInOtherFormsAreShownOrHidden() = runBlocking {
        // Signs in with the raw VIP end value and reads only the account built from the session. A
        // response without data is enough for this.
        fun shown(raw: String): String? { signIn(raw); return runBlocking { repo(ApiResponse(1, null, null)).buildAccountInfo().vipExpiryText } }

        // A thirteen-digit value is taken as milliseconds as it stands.
        assertEquals(DtoMapper.formatDate(1_700_000_000_123L), shown("1700000000123"))
        // Zero gives no expiry text.
        assertNull(shown("0"))
        // Text that starts with a year-month-day date is shown as that date alone.
        assertEquals("2031-05-06", shown("2031-05-06 later"))
        // A leading date at the epoch start is hidden, just as zero is.
        assertNull(shown("1970-01-01 later"))
        // Text with no number or date gives no expiry text.
        assertNull(shown("soon"))
    }
}
