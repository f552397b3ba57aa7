/*
 * Checks HttpRequests and MemoryCookieJar. HttpRequests turns a method name, a header map and a
 * byte body into an OkHttp Request, and returns null when parsing an ftp URL. MemoryCookieJar
 * stores cookies from responses and hands the matching ones back. Method names are matched
 * regardless of case, and a GET gets no body. The jar keeps one cookie per name and path, a later
 * save replaces it, and expired cookies are dropped.
 */
package app.network

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HttpRequestsTest {
    private val url = "https://api.example.com/v1/run".toHttpUrl()

    @Test
    fun scriptRequestsGetBodiesOnlyWhereTheMethodTakesOne() {
        val post = HttpRequests.buildRequest(url, "post", mapOf("X-Id" to "7"), "a=1".toByteArray())
        assertEquals("POST", post.method)
        assertEquals("7", post.header("X-Id"))
        // With no Content-Type header, the body gets the form-encoded type.
        assertEquals("application/x-www-form-urlencoded", post.body!!.contentType().toString())
        assertEquals("a=1", Buffer().also { post.body!!.writeTo(it) }.readUtf8())

        // A caller's Content-Type header wins over the form default.
        val json = HttpRequests.buildRequest(url, "PUT", mapOf("Content-Type" to "application/json"), "{}".toByteArray())
        // When the caller sets Content-Type, the body carries no type of its own and the header is
        // sent as given.
        assertNull(json.body!!.contentType())
        assertEquals("application/json", json.header("Content-Type"))

        val get = HttpRequests.buildRequest(url, "get", mapOf("User-Agent" to "ua/1"), "ignored".toByteArray())
        // GET ignores the bytes passed in and builds no body.
        assertNull(get.body)
        assertEquals(listOf("ua/1"), get.headers("User-Agent"))

        assertNull(HttpRequests.parseHttpUrl("ftp://files.example.com/a"))
        assertEquals(url, HttpRequests.parseHttpUrl(url.toString()))
    }

    @Test
    fun cookieJarReplacesByNameAndPathAndDropsExpired() {
        val jar = MemoryCookieJar(0)
        val now = System.currentTimeMillis()
        fun cookie(name: String, value: String, path: String = "/", expires: Long = now + 60_000) =
            Cookie.Builder().name(name).value(value).domain("api.example.com").path(path).expiresAt(expires).build()

        // Example: sid at / and sid at /v1 are kept apart by path, and old, expired one
        // millisecond ago, is dropped.
        jar.saveFromResponse(url, listOf(cookie("sid", "1"), cookie("sid", "x", path = "/v1"), cookie("old", "o", expires = now - 1)))
        // The second save replaces sid at / with value 2 and leaves the /v1 cookie alone.
        jar.saveFromResponse(url, listOf(cookie("sid", "2")))

        val sent = jar.loadForRequest(url).associate { it.path to it.value }
        assertEquals(mapOf("/" to "2", "/v1" to "x"), sent)
        // A host outside the cookies' domain gets none.
        assertEquals(emptyList<Cookie>(), jar.loadForRequest("https://other.example.org/".toHttpUrl()))
    }
}
