/*
 * Tries to start the first needed media segment while the playlist body is still downloading. Each
 * call gets all the bytes received so far and scans only new complete lines for a URI line. Once
 * such a line has appeared and the buffer has grown enough, it decodes and parses the partial
 * playlist, picks the segment that covers seekSeconds, and starts a high-priority load recorded in
 * loader.lookahead. loader.attempt holds the scan position, loader.failures the buffer size at the
 * last parse, and loader.useFallback whether a URI line has been seen since then. Clearing
 * initialRate ends the attempt for all later calls.
 */
package media.hls

import type.enhancement.PlaylistRestartState
import app.datastore.AppUtils
import app.player3.ProbeLog
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction

class PlaylistBodyHandler(
    val loader: HlsSegmentSession,
    val target: HttpUrl,
    val seekSeconds: Double?,
    val generation: Int,
    val startedAtMs: Long) : (ChunkBuffer, HttpUrl?) -> Unit {
    override fun invoke(history: ChunkBuffer, url: HttpUrl?) {
        val playlistUrl = url ?: target
        val seek = seekSeconds!!
        // Calls from an older load generation are ignored.
        if (generation != loader.loadGeneration) return
        // Works only while initialRate is set and no lookahead, early start or media exists yet.
        if (loader.initialRate != null && loader.lookahead == null && loader.earlyStart == null && loader.media == null) {
            val array = history.data
            val size = history.size
            // Only complete lines are looked at
            var lineEnd = size - 1
            // lineEnd stops at the last newline, and with no newline nothing is done; for
            // "#EXTM3U\nseg", lineEnd is 7.
            while (lineEnd >= 0 && array[lineEnd] != 0x0A.toByte()) lineEnd--
            if (lineEnd < 0) return
            // A buffer smaller than the scan position means the body started over, so the scan and
            // parse state are reset.
            if (size < loader.attempt) {
                loader.attempt = 0
                loader.failures = 0
                loader.useFallback = false
            }
            // Look for a line that is neither blank nor a '#' tag line
            if (loader.attempt < lineEnd) {
                // atLineStart stays true across leading spaces, tabs and carriage returns, so an
                // indented URI line still counts, while a '#' clears it until the next newline.
                var atLineStart = true
                var position = loader.attempt
                while (position < lineEnd) {
                    val unsignedByte = array[position].toInt() and 0xFF
                    if (unsignedByte == 0x0A) {
                        atLineStart = true
                    } else if (atLineStart && unsignedByte != 0x20 && unsignedByte != 0x09 && unsignedByte != 0x0D) {
                        // Skip a UTF-8 byte order mark
                        if (unsignedByte == 0xEF && position + 2 < lineEnd && (array[position + 1].toInt() and 0xFF) == 0xBB && (array[position + 2].toInt() and 0xFF) == 0xBF) {
                            position += 3
                            continue
                        }
                        if (unsignedByte == 0x23) {
                            atLineStart = false
                        } else {
                            // One URI line is enough; after the break, the update below still
                            // moves the next scan past lineEnd.
                            loader.useFallback = true
                            break
                        }
                    }
                    position += 1
                }
            }
            // maxOf keeps the scan position from moving backwards.
            loader.attempt = maxOf(loader.attempt, lineEnd + 1)
            // The step is a quarter of the size last parsed, capped at 4096: after a parse at 2000
            // bytes the next parse needs 2500, and after 40000 bytes it needs 44096.
            val failureStep = minOf(4096, loader.failures / 4)
            if (loader.useFallback) {
                // Parse again only once enough new bytes have arrived
                if (loader.failures == 0 || size - loader.failures >= failureStep) {
                    // The parsed size becomes the base for the next step; when the step is not
                    // reached, useFallback stays true, so a later call tries again.
                    loader.failures = size
                    loader.useFallback = false
                    // Only bytes before the last newline are decoded, which leaves out a partly
                    // received line; invalid UTF-8 gives null.
                    val text = try {
                        Charsets.UTF_8.newDecoder()
                            .onMalformedInput(CodingErrorAction.REPORT)
                            .onUnmappableCharacter(CodingErrorAction.REPORT)
                            .decode(ByteBuffer.wrap(array.copyOf(lineEnd))).toString()
                    } catch (exception: CharacterCodingException) {
                        null
                    }
                    if (text == null) {
                        ProbeLog.log(4, "early_start_given_up", "reason" to "列表不是 UTF-8")
                        // With initialRate null, the check at the top fails, so no later call
                        // scans again.
                        loader.initialRate = null
                        loader.playlistCall?.lambda = null
                    } else {
                        val playlist = try { AppUtils.parseHlsPlaylist(playlistUrl, text) } catch (exception: PlayerException) {
                            ProbeLog.log(4, "early_start_given_up", "reason" to "部分列表解析失败: ${exception.reason}")
                            loader.initialRate = null
                            loader.playlistCall?.lambda = null
                            return
                        }
                        if (playlist !is MediaPlaylist) {
                            // A playlist that is not a MediaPlaylist clears only the lambda and
                            // leaves initialRate set.
                            loader.playlistCall?.lambda = null
                        } else {
                            var segmentIndex = -1
                            // Picks the first segment whose running end time exceeds seek: with
                            // durations 4, 4, 4 and seek 5, the sums 4 and then 8 give index 1.
                            if (seek > 0.0) {
                                var accumulated = 0.0
                                for (segment in playlist.segments) {
                                    segmentIndex += 1
                                    accumulated += segment.durationSec
                                    if (seek < accumulated) break
                                }
                                // When the segments received so far end at or before seek, or
                                // there are none, it returns with the state kept, so a longer body
                                // can be parsed later.
                                if (segmentIndex < 0 || !(seek < accumulated)) return
                            } else {
                                segmentIndex = 0
                            }
                            // From here on, the attempt is over whichever branch follows.
                            loader.initialRate = null
                            loader.playlistCall?.lambda = null
                            val segment = playlist.segments[segmentIndex]
                            if (segment.initSection == null && segment.byteRange == null) {
                                val cacheKey = loader.cacheKey(segment)
                                // Segments already cached or being preloaded are skipped, and
                                // preloads is read under its own lock.
                                if (loader.cache?.entrySize(cacheKey) == null && synchronized(loader.preloads) { !loader.preloads.transfers.containsKey(cacheKey) } ) {
                                    // A URI that does not parse as an HttpUrl ends the call with
                                    // nothing started.
                                    val segmentUrl = segment.uri.toHttpUrlOrNull() ?: return
                                    ProbeLog.log(4, "early_start", "index" to segmentIndex, "playlistBytes" to size, "ms" to (loader.clock() - startedAtMs))
                                    // The segment's key URI, if it has one, goes to fetchKey
                                    // before the load starts.
                                    segment.key?.let { loader.fetchKey(it.uri) }
                                    val video = loader.startSegmentLoad(segmentIndex, segment, segmentUrl, target = true, priority = Priority.HIGH, retry = false, startByte = 0L)
                                    // The returned pair is read as the load's CallController and
                                    // index, then wrapped in an Attempt timed from the loader
                                    // clock and marked renewable.
                                    loader.lookahead = PlaylistRestartState(segmentIndex, Attempt(segmentUrl, null, video.first as CallController, video.second as Int, loader.clock(), individualRequest = true), renewable = true)
                                }
                            } else {
                                ProbeLog.log(4, "early_start_skipped", "index" to segmentIndex, "reason" to "map_or_byterange")
                            }
                        }
                    }
                }
            }
        }
    }
}
