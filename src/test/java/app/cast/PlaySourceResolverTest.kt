/*
 * Checks how PlaySourceResolver turns a play source and URL into a cast outcome. It uses a fake
 * PlayResolver that records each token it is asked to parse and returns whatever parseAnswer
 * holds. The resolve helper builds a fresh resolver for each call, with an optional TicketResolver
 * mirror, and blocks on the suspend call. Within one test the parsed list is shared, so an
 * assertion on it covers every call made before it.
 */
package app.cast

import app.episode.AdLoadException
import app.episode.ParsedVideo
import app.episode.PlayResolver
import app.episode.ResolvedEpisodeSource
import app.episode.TicketResolver
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Before casting, an episode URL is mirrored, parsed where its source needs it, or refused. */
@RunWith(RobolectricTestRunner::class)
class PlaySourceResolverTest {
    /**
     * Only the parse API, link and unlink arguments vary, and every other constructor argument is
     * fixed. These three fields alone decide the resolver's path in these tests.
     */
    private fun source(parseApi: String = "", link: String? = null, unlink: String? = null) = PlaySourceModel(
        "src", "c", parseApi, 0, "", false, null, null, null, null, link, unlink, null, null, null, emptyList())

    private val parsed = mutableListOf<String>()
    /**
     * Tests reassign this before a call to drive the failure and header cases.
     */
    private var parseAnswer: Result<ParsedVideo> = Result.success(ParsedVideo("https://cdn.invalid/real.m3u8", emptyMap()))
    // The parse service is a server call; it records what it was asked to parse.
    private val parser = object : PlayResolver {
        override suspend fun resolve(source: PlaySourceModel, playToken: String): Result<ParsedVideo> { parsed += playToken; return parseAnswer }
    }

    private fun resolve(src: PlaySourceModel, url: String, mirror: TicketResolver? = null) =
        runBlocking { PlaySourceResolver(parser, mirror).resolve(src, url) }

    @Test
    fun directLinksAreCastAsIsAndParsedSourcesCastTheParsedUrl() {
        assertEquals(Playable("https://v.invalid/a.mp4"), resolve(source(), "https://v.invalid/a.mp4"))
        // A source with link set to mp4 and an unlink that matches the URL's host is still cast
        // unchanged.
        assertEquals(Playable("https://v.invalid/a.mp4"), resolve(source(link = "mp4", unlink = "v.invalid"), "https://v.invalid/a.mp4"))
        // Neither direct case reached the parser.
        assertEquals(emptyList<String>(), parsed)

        // A non-empty parse API sends the play token to the parser, and the parsed URL is cast.
        assertEquals(Playable("https://cdn.invalid/real.m3u8"), resolve(source(parseApi = "https://parse.invalid/?url="), "token-1"))
        // With no parse API, an unlink of page.invalid still forces a parse for a URL on
        // PAGE.invalid, so the host match ignores case.
        assertEquals(Playable("https://cdn.invalid/real.m3u8"), resolve(source(unlink = "page.invalid"), "https://PAGE.invalid/ep1"))
        assertEquals(listOf("token-1", "https://PAGE.invalid/ep1"), parsed)
    }

    @Test
    fun parseFailuresAndHeaderBoundResultsCannotBeCast() {
        val needsParse = source(parseApi = "p")
        parseAnswer = Result.failure(IllegalStateException("boom"))
        // A failed parse that carries no server message becomes ParseFailed(null).
        assertEquals(ParseFailed(null), resolve(needsParse, "t"))
        parseAnswer = Result.success(ParsedVideo("https://cdn.invalid/x", mapOf("Referer" to "r")))
        // A parsed URL that needs a request header, here a Referer, ends as ParseCancelled instead
        // of Playable.
        assertEquals(ParseCancelled, resolve(needsParse, "t"))
    }

    @Test
    fun theMirrorReplacesUrlAndSourceOrEndsWithItsMessage() {
        val mirror = object : TicketResolver {
            var answer: Result<ResolvedEpisodeSource> = Result.success(ResolvedEpisodeSource("https://mirror.invalid/a.mp4", source()))
            override suspend fun resolvePlayUrl(playMode: PlaySourceModel, url: String) = answer
        }
        // The mirror's URL is cast even though this source has a parse API.
        assertEquals(Playable("https://mirror.invalid/a.mp4"), resolve(source(parseApi = "p"), "t", mirror))

        mirror.answer = Result.failure(AdLoadException(3, "no ticket"))
        // An AdLoadException's message is carried into ParseFailed, while any other exception
        // gives a null message.
        assertEquals(ParseFailed("no ticket"), resolve(source(), "t", mirror))
        mirror.answer = Result.failure(RuntimeException("x"))
        assertEquals(ParseFailed(null), resolve(source(), "t", mirror))
    }
}
