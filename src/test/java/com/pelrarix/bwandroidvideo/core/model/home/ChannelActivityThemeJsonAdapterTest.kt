/*
 * Uses ChannelPreferencesStore under Robolectric to check that a ChannelActivityTheme with some
 * colours unset comes back equal after a write and a tabs cache read. It also checks that the
 * store's channel list adapter reads absent or null colour keys as unset.
 */
package com.pelrarix.bwandroidvideo.core.model.home

import app.datastore.ChannelPreferencesStore
import com.pelrarix.bwandroidvideo.core.model.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An activity channel's header theme in the channel tabs cache, whose colours may be left unset. */
@RunWith(RobolectricTestRunner::class)
class ChannelActivityThemeJsonAdapterTest {
    /**
     * Backed by the Robolectric application context.
     */
    private val store = ChannelPreferencesStore(RuntimeEnvironment.getApplication())

    @Test
    fun activityThemeWithUnsetColoursSurvivesTheTabsCache() = runBlocking {
        val theme = ChannelActivityTheme(activityId = 3, headerBgColor = 0xFF112233.toInt(), statusBar = ActivityStatusBarStyle.DARK)
        val channels = listOf(Channel(channelId = "a", name = "Act", type = "activity", activity = theme))

        store.editPreferences(channels)

        // Equality compares the whole Channel list, so a colour that came back as a value instead
        // of unset would fail here.
        assertEquals(channels, store.loadTabsCache())
    }

    @Test
    fun missingOrNullColoursReadAsUnset() {
        val read = store.channelListAdapter.fromJson(
            """[{"channel_id":"a","activity":{"activityId":3,"searchBgColor":null,"tabSelectedColor":255}}]""",
        )!!.single().activity

        // A searchBgColor given as null and the colours left out both equal the constructor
        // defaults, and 255 is kept as given.
        assertEquals(ChannelActivityTheme(activityId = 3, tabSelectedColor = 255), read)
    }
}
