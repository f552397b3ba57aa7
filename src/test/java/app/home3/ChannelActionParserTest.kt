/*
 * Checks two functions that map server data to navigation. ChannelActionParser.parseChannelAction
 * turns an action type and a map of server params into a ChannelAction, or into null.
 * ChannelRouteResolver.resolveSectionTag takes the entry point, target type, id, title and the
 * switchable channel ids. From these it decides whether a section tag switches the home tab, opens
 * a channel page, is dispatched or is ignored. Type and id strings are trimmed in both.
 */
package app.home3

import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.core.model.SectionTagRoute
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.NativePageTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How channel icons and section tags of the home page turn server data into navigation. */
class ChannelActionParserTest {

    @Test
    fun mapsEachActionTypeFromServerParams() {
        // " Video_Detail " is trimmed and matched regardless of case, and the id "42.7" is cut
        // down to 42.
        assertEquals(
            ChannelAction.VideoDetail(42L),
            ChannelActionParser.parseChannelAction(" Video_Detail ", mapOf("vod_id" to "42.7")),
        )
        // The URL is trimmed and its upper-case scheme and extra slash are normalised; the second
        // Webview field is null for these params.
        assertEquals(
            ChannelAction.Webview("https://example.org/a", null),
            ChannelActionParser.parseChannelAction("webview", mapOf("url" to " HTTPS:///example.org/a")),
        )
        assertEquals(
            ChannelAction.NativePage(NativePageTarget.HISTORY),
            ChannelActionParser.parseChannelAction("native_page", mapOf("page" to "History")),
        )
        // Search is kept even without a keyword; a blank keyword becomes null.
        assertEquals(ChannelAction.Search(null), ChannelActionParser.parseChannelAction("search", mapOf("keyword" to " ")))
    }

    @Test
    fun rejectsInvalidTargets() {
        // The id may arrive as a number and not only as a string; zero is rejected.
        assertNull(ChannelActionParser.parseChannelAction("video_detail", mapOf("vod_id" to 0)))
        // Only http(s) links produce a webview action; an ftp link gives null.
        assertNull(ChannelActionParser.parseChannelAction("webview", mapOf("url" to "ftp://example.org")))
        assertNull(ChannelActionParser.parseChannelAction("drawer", mapOf("page_id" to "  ")))
        assertNull(ChannelActionParser.parseChannelAction("native_page", mapOf("page" to "unknown")))
        // An unknown type, or a null type with null params, returns null and does not throw.
        assertNull(ChannelActionParser.parseChannelAction("teleport", emptyMap()))
        assertNull(ChannelActionParser.parseChannelAction(null, null))
    }

    @Test
    fun sectionTagRoutesChannelTargets() {
        val switchable = listOf(" movies ", "tv")
        // Both the id "movies " and the list entry " movies " are trimmed before they are
        // compared. From SECTION_TAG, a channel in the switchable list switches the home tab.
        assertEquals(
            SectionTagRoute.SwitchHomeChannel("movies"),
            ChannelRouteResolver.resolveSectionTag(HomeRouteEntry.SECTION_TAG, " channel ", "movies ", "Movies", switchable),
        )
        // "anime" is not in the switchable list, so from BANNER it opens its own channel page with
        // the given title.
        assertEquals(
            SectionTagRoute.OpenChannelPage("anime", "Anime"),
            ChannelRouteResolver.resolveSectionTag(HomeRouteEntry.BANNER, "channel", "anime", "Anime", switchable),
        )
        // Entries that may not jump to a channel, and empty ids, are ignored.
        assertEquals(
            SectionTagRoute.Ignore,
            ChannelRouteResolver.resolveSectionTag(HomeRouteEntry.SECTION_MORE, "channel", "tv", "TV", switchable),
        )
        // A blank id is ignored even from an entry that may jump to a channel.
        assertEquals(
            SectionTagRoute.Ignore,
            ChannelRouteResolver.resolveSectionTag(HomeRouteEntry.KING_KONG, "channel", " ", "", switchable),
        )
        // A type other than channel is passed on as Dispatch, with the type and id trimmed and the
        // title kept.
        assertEquals(
            SectionTagRoute.Dispatch("vod", "7", "Film"),
            ChannelRouteResolver.resolveSectionTag(HomeRouteEntry.KING_KONG, " vod", " 7 ", "Film", switchable),
        )
    }
}
