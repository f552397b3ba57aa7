package app.network

import app.store.Bucket
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * In-memory cookie jar keyed by host. A saved cookie replaces any stored one
 * with the same name and path.
 */
class MemoryCookieJar(kind: Int) : CookieJar {
    /**
     * The key is the host of the response URL, but loading ignores the key and checks every stored
     * cookie with matches(url).
     */
    val cookiesByHost = HashMap<String, MutableList<Cookie>>()

    private val bucketsByKey = HashMap<String, Bucket>()

    init {
        // Kind 4 also allocates a second map that is not kept
        if (kind == 4) HashMap<String, Any>()
    }

    /** Returns the [Bucket] stored under [key], creating and storing one if absent. */
    fun bucketFor(key: String): Bucket =
        bucketsByKey.getOrPut(key) { Bucket() }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Within one batch a later cookie with the same name and path replaces the earlier one,
        // and the replacement moves to the end.
        val list = cookiesByHost.getOrPut(url.host) { mutableListOf() }
        for (cookie in cookies) {
            list.removeAll { it.name == cookie.name && it.path == cookie.path }
            list.add(cookie)
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Expired cookies are left out on load but stay in the map.
        val now = System.currentTimeMillis()
        return cookiesByHost.values
            .flatten()
            .filter { it.expiresAt > now && it.matches(url) }
    }
}
