/*
 * Checks that a parse-source snapshot serialised into a DownloadEntity is turned back into the
 * PlaySourceModel handed to the play resolver. The resolver factory records each source it is
 * given and answers with a URL built from the play token. The rule resolver throws, so taking the
 * rule path would fail the test. The Target comes from the parsed URL and headers, and every
 * snapshot field is compared with the source the resolver saw.
 */
package com.pelrarix.bwandroidvideo.data.repository.download

import app.download2.AnnouncementEvent
import app.download2.DownloadSourceResolver
import app.download2.Target
import app.episode.ParsedVideo
import app.episode.PlayResolver
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A parse source saved with a download (as ResolveDownloadItems writes it) is read back to parse the episode later. */
class ParseSourceSnapshotTest {
    @Test
    fun savedSnapshotGivesTheResolverTheSameSource() = runBlocking {
        // Fifteen distinct values with nulls mixed in, so a field the codec put in the wrong slot
        // would break the equality below.
        val snapshot = `DownloadParseSourceCodec$Snapshot`("L2", "line2", "https://p.example/?url=", 0, "sub", true,
            null, "https://p2.example/", "UA/1", "Referer: r", "m3u8", null, "feat", null, "H: v")
        val seen = mutableListOf<PlaySourceModel>()
        val resolver = DownloadSourceResolver(
            resolverFactory = {
                object : PlayResolver {
                    override suspend fun resolve(source: PlaySourceModel, playToken: String): Result<ParsedVideo> {
                        seen += source
                        return Result.success(ParsedVideo("https://v.example/$playToken", mapOf("H" to "v")))
                    }
                }
            },
            ruleResolver = { _, _ -> error("not a rule session") },
        )
        // The play token "tok" and the snapshot JSON from AnnouncementEvent.snapshotAdapter are
        // the only entity values the assertions depend on.
        val entity = DownloadEntity("1_0_0", 1L, "v", "", "e", 0, "s", 0, "tok", 0, 0f, 0L, 0L, 0L, null, null, 0L,
            null, AnnouncementEvent.snapshotAdapter.toJson(snapshot))

        // The "tok" in the Target URL shows the entity's play token is what reaches resolve.
        assertEquals(Target("https://v.example/tok", mapOf("H" to "v")), resolver.resolveSource(entity))
        val source = seen.single()
        // The snapshot is rebuilt from the seen source in the snapshot's own field order. Equality
        // proves each field came back to the same place.
        assertEquals(snapshot, `DownloadParseSourceCodec$Snapshot`(source.name, source.code, source.parseApi, source.parseSecret,
            source.subtitleField, source.parseAfterConfigEnable, source.parseKey, source.extraParseApi, source.userAgent,
            source.headers, source.linkFeatures, source.unLinkFeatures, source.parseAfterConfigFeatures,
            source.parseAfterConfigUserAgent, source.parseAfterConfigHeaders))
    }
}
