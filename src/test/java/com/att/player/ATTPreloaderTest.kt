/*
 * Feeds the preloader sources it should turn down and checks that each is reported finished at
 * once with zero bytes and no error. The poster claims the main thread and runs each task inline,
 * so callbacks reach finished before preload returns and no looper needs idling.
 */
package com.att.player

import app.player3.ThreadPoster
import java.nio.file.Files
import media.hls.ConnectionPool2
import media.hls.DiskCache2
import media.hls.RouteCarryState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which sources the preloader takes on: only disk-cached streams that are not a single direct file. */
@RunWith(RobolectricTestRunner::class)
class ATTPreloaderTest {
    private val finished = ArrayList<Pair<Long, ATTPlayerError?>>()
    private val poster = object : ThreadPoster {
        override fun isMainThread() = true
        override fun post(task: () -> Unit) = task()
    }
    /**
     * The cache provider returns a temp-directory cache, so cacheable sources have a disk cache to
     * use.
     */
    private val cache = DiskCache2(Files.createTempDirectory("preload").toFile())
    private val preloader = ATTPreloader(ConnectionPool2(RouteCarryState(), "test", false), { cache }, poster)

    @Test
    fun directFilesUncachedSourcesAndBadUrlsAreSkippedAndReportedAtOnce() {
        preloader.preload(ATTMediaSource("https://cdn.example/movie.mp4"), 2) { bytes, error -> finished += bytes to error }
        preloader.preload(ATTMediaSource("https://cdn.example/a.m3u8", cachePolicy = ATTCachePolicy.NONE), 2) { b, e -> finished += b to e }
        preloader.preload(ATTMediaSource("not a url"), 2) { b, e -> finished += b to e }
        // This is a valid, cacheable HLS URL, but with a count of 0 it is also skipped.
        preloader.preload(ATTMediaSource("https://cdn.example/a.m3u8"), 0) { b, e -> finished += b to e }

        assertEquals(List(4) { 0L to null }, finished)
        // None of the four sources leaves a job registered.
        assertEquals(0, preloader.jobs.size)
    }
}
