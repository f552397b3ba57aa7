/*
 * Resolves backend image and page links with UrlResolver and OptionalUrlResolver against the
 * global OriginHolder origin. The tests cover relative paths, absolute links, blank input and a
 * missing origin.
 */
package app.ui

import app.session2.OriginHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Image and page links from the backend: relative paths go to the current service origin. */
class UrlResolverTest {
    /**
     * OriginHolder is global, so the origin found at construction is put back after each test.
     */
    private val savedOrigin = OriginHolder.origin

    @After
    fun restoreOrigin() {
        OriginHolder.origin = savedOrigin
    }

    @Test
    fun relativePathsJoinTheOriginAndAbsoluteLinksStay() {
        OriginHolder.origin = "https://api.example"
        // Surrounding spaces are trimmed before the path is joined to the origin.
        assertEquals("https://api.example/cover/1.jpg", UrlResolver.resolveUrlOrEmpty("  /cover/1.jpg "))
        assertEquals("http://cdn.example/a.jpg", UrlResolver.resolveUrlOrEmpty("http://cdn.example/a.jpg"))
        // The optional form adds the missing leading slash.
        assertEquals("https://api.example/cover/1.jpg", OptionalUrlResolver.resolveUrl("cover/1.jpg"))
        assertEquals("https://cdn.example/a.jpg", OptionalUrlResolver.resolveUrl("https://cdn.example/a.jpg"))
    }

    @Test
    fun blankInputGivesEmptyOrNullAndNoOriginGivesAnUnreachableHost() {
        // Null and blank input give the empty string from the empty-returning form, while the
        // optional form gives null.
        assertEquals("", UrlResolver.resolveUrlOrEmpty(null))
        assertEquals("", UrlResolver.resolveUrlOrEmpty("   "))
        assertNull(OptionalUrlResolver.resolveUrl(" "))
        OriginHolder.origin = null
        assertEquals("http://service-origin-unavailable.invalid/x", UrlResolver.resolveUrlOrEmpty("/x"))
    }
}
