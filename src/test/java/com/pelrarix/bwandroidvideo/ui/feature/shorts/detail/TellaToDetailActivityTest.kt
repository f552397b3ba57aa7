/*
 * Starts TellaToDetailActivity from intents built with extras and inspects the fragment placed in
 * short_drama_detail_container. With vod_id present, that fragment is a TellaToRecommendFragment
 * in PlanType.DETAIL mode. Its arguments parse back through TellaToArgsParser into a DetailKey
 * carrying the series id, start episode and target episode. Without vod_id the activity finishes
 * and adds no fragment. Before each test the Hilt component's ApiService is replaced with a proxy
 * that throws on every call.
 */
package com.pelrarix.bwandroidvideo.ui.feature.shorts.detail

import android.content.Intent
import android.os.Looper
import app.tellato.DetailKey
import app.tellato.TellaToArgsParser
import app.tellato.detail2.PlanType
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The short-drama detail screen: opened on a series it hosts the feed fragment in detail mode with the series, start and target episode; without a series it closes. */
@RunWith(RobolectricTestRunner::class)
class TellaToDetailActivityTest {
    /**
     * The Robolectric application, whose generated component holds the ApiService provider
     * replaced before each test.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun offlineServer() {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw IOException("offline")
        } as ApiService
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }
    }

    /**
     * Builds the activity through setup and idles the main looper once, so queued fragment work
     * runs before any check.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(TellaToDetailActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun seriesOpensTheFeedInDetailModeAtItsTargetEpisode() {
        // The extras are put with explicit types (42L as Long, 3 and 2 as Int), matching the pairs
        // the parsed key is compared to below.
        val activity = open(
            Intent(app, TellaToDetailActivity::class.java).putExtra("vod_id", 42L).putExtra("start_episode", 3)
                .putExtra("target_episode_index", 2).putExtra("target_play_from", "line2"),
        )

        val feed = activity.supportFragmentManager.findFragmentById(R.id.short_drama_detail_container) as TellaToRecommendFragment
        // The cast fails if the arguments parse to any key other than a DetailKey.
        val key = TellaToArgsParser.fromBundle(feed.arguments) as DetailKey
        assertEquals(42L to 3, key.vodId to key.startEpisode)
        assertEquals(2 to "line2", key.episodeTarget!!.episodeIndex to key.episodeTarget!!.playFrom)
        assertEquals(PlanType.DETAIL, feed.feedMode)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutASeriesTheScreenClosesAndAddsNoFeed() {
        // The intent carries start_episode but no vod_id.
        val activity = open(Intent(app, TellaToDetailActivity::class.java).putExtra("start_episode", 3))

        assertTrue(activity.isFinishing)
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.short_drama_detail_container))
    }
}
