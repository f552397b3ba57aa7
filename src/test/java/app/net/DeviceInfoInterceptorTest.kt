/*
 * Sends requests through DeviceInfoInterceptor in a real OkHttpClient and reads back the body that
 * reached the next interceptor, which plays the server. DeviceInfo2 is built on the Robolectric
 * application, and the expected app version and android id are read from it. JSON bodies gain ver,
 * osType and version_code. device_id and time are filled in only when the caller left them out.
 * The handshake path and form bodies pass through as sent.
 */
package app.net

import app.device.OemVendors
import app.device.SystemPropertyReader
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** JSON POST bodies get the app's version and device fields before they go out. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoInterceptorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val deviceInfo = DeviceInfo2(context, OemVendors(context, SystemPropertyReader()))

    private fun bodySent(request: Request): String? {
        // Stays null if the request reaches the end with no body.
        var sent: String? = null
        OkHttpClient.Builder().addInterceptor(DeviceInfoInterceptor(deviceInfo)).addInterceptor { chain ->
            sent = chain.request().body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody(null)).build()
        }.build().newCall(request).execute().close()
        return sent
    }

    private fun post(path: String, body: String, type: String = "application/json; charset=utf-8") =
        Request.Builder().url("https://api.test.invalid$path").post(body.toRequestBody(type.toMediaType())).build()

    @Test
    fun jsonPostGetsVersionFieldsAndKeepsTheCallersDeviceIdAndTime() {
        // ver is replaced by the app version even though the caller sent one, while the caller's
        // device_id and time are kept.
        val sent = JSONObject(bodySent(post("/api/v1/x", """{"a":1,"ver":"old","device_id":"mine","time":"5"}"""))!!)

        assertEquals(1, sent.getInt("a"))
        assertEquals(deviceInfo.appVersion, sent.getString("ver"))
        assertEquals(2, sent.getInt("osType"))
        assertEquals(1310, sent.getInt("version_code"))
        assertEquals("mine", sent.getString("device_id"))
        assertEquals("5", sent.getString("time"))

        // A body of only whitespace still comes out as JSON, with device_id set to the android id
        // and a positive time.
        val blank = JSONObject(bodySent(post("/api/v1/x", " "))!!)
        assertEquals(deviceInfo.androidId, blank.getString("device_id"))
        assertTrue(blank.getString("time").toLong() > 0)
    }

    @Test
    fun handshakeAndNonJsonBodiesPassUnchanged() {
        // The security init path is left untouched even though its body is JSON.
        assertEquals("""{"a":1}""", bodySent(post("/api/v1/security/init", """{"a":1}""")))
        // A form-encoded body is not JSON and is not altered.
        assertEquals("a=1", bodySent(post("/api/v1/x", "a=1", "application/x-www-form-urlencoded")))
    }
}
