/*
 * Round-trips channel lists and page UI config records through Moshi adapters built like the app's
 * stores, with ChannelActionJsonAdapter registered for ChannelAction. The first test writes and
 * reads a full channel list and expects equality. The second reads hand-written stored action JSON
 * and checks which shapes rebuild and which become null. The third checks that pageId is required
 * on a record. No Android runtime is needed.
 */
package com.pelrarix.bwandroidvideo.core.storage

import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.home.ActivityStatusBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundConfig
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType
import com.pelrarix.bwandroidvideo.core.model.home.ChannelH5Config
import com.pelrarix.bwandroidvideo.core.model.home.ChannelIconConfig
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBar
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBarTab
import com.pelrarix.bwandroidvideo.core.model.home.ChannelTitleImage
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfig
import com.pelrarix.bwandroidvideo.core.model.home.H5ChannelLayout
import com.pelrarix.bwandroidvideo.core.model.home.IconPosition
import com.pelrarix.bwandroidvideo.core.model.home.NativePageTarget
import com.pelrarix.bwandroidvideo.core.model.home.PageUiConfigRecord
import com.pelrarix.bwandroidvideo.core.model.home.SearchBarConfig
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Channel lists and page UI configs as the DataStore stores write and read them. */
class ChannelStorageJsonTest {
    // Built as ChannelPreferencesStore and PageUiConfigStore build theirs.
    private val moshi = Moshi.Builder().add(ChannelActionJsonAdapter).build()
    /**
     * The parameterized List<Channel> type lets one adapter read and write the whole list, with
     * each element going through Channel's adapter.
     */
    private val channels = moshi.adapter<List<Channel>>(
        Types.newParameterizedType(List::class.java, Channel::class.java))
    private val records = moshi.adapter<List<PageUiConfigRecord>>(
        Types.newParameterizedType(List::class.java, PageUiConfigRecord::class.java))

    /**
     * All icon fields except position and action are fixed, so the icons differ only in what the
     * test varies.
     */
    private fun icon(position: IconPosition, action: ChannelAction?) =
        ChannelIconConfig(position, true, false, "https://x/i.png", null, null, action)

    @Test
    fun channelTabsCacheSurvivesWriteAndRead() {
        // The icons cover three action kinds. The video id 1234567890123 is larger than Int range,
        // so equality after the trip shows the Long survives being written as a JSON number.
        val uiConfig = ChannelUiConfig(
            searchBar = SearchBarConfig(filterVisible = false, filterCategoryId = 7),
            icons = listOf(
                icon(IconPosition.LEFT, ChannelAction.NativePage(NativePageTarget.DOWNLOAD)),
                icon(IconPosition.RIGHT, ChannelAction.Webview("https://x/w", null)),
                icon(IconPosition.RIGHT, ChannelAction.VideoDetail(1234567890123L)),
            ),
            background = ChannelBackgroundConfig(ChannelBackgroundType.GRADIENT, gradientStart = "#000000",
                gradientEnd = "#FFFFFF", statusBarStyle = ActivityStatusBarStyle.DARK),
            navBar = ChannelNavBar(ChannelNavBarStyle.TABS, tabs = listOf(ChannelNavBarTab("A", "p1")),
                search = true),
            carouselStyle = 2,
        )
        val list = listOf(
            Channel(channelId = "c1", name = "Home", isDefault = true, uiConfig = uiConfig,
                titleImage = ChannelTitleImage("https://x/t.png", 120, 40)),
            Channel(channelId = "c2", name = "Web", type = Channel.TYPE_H5,
                h5 = ChannelH5Config(h5Path = "/page", layout = H5ChannelLayout.BELOW_TABS)),
        )

        // Writes the list to JSON and reads it back with the same adapter, as a store would
        // between a save and a later load.
        val back = channels.fromJson(channels.toJson(list))!!

        assertEquals(list, back)
        // isH5Channel is worked out from type TYPE_H5 after reading, not stored as its own field.
        assertEquals(true, back[1].isH5Channel)
    }

    @Test
    fun storedActionsThatCannotBeRebuiltReadBackAsNull() {
        // Wraps one persisted action in a minimal channel with no name and returns only that
        // icon's action, so each case tests the action reader alone.
        fun actionOf(persisted: String): ChannelAction? = channels.fromJson(
            """[{"channel_id":"c","uiConfig":{"searchBar":{"filterVisible":true},"icons":[
               {"position":"LEFT","enabled":true,"monochrome":false,"action":$persisted}],
               "navBar":{},"carouselStyle":1}}]"""
        )!!.single().uiConfig!!.icons.single().action

        // A search action with no query rebuilds as Search(null).
        assertEquals(ChannelAction.Search(null), actionOf("""{"type":"search"}"""))
        // An unknown native page name, a filter with no other fields, a webview without a url, a
        // drawer with a blank pageId and an unknown type all read as null. The surrounding channel
        // list still loads.
        assertNull(actionOf("""{"type":"native_page","page":"RENAMED"}"""))
        assertNull(actionOf("""{"type":"filter"}"""))
        assertNull(actionOf("""{"type":"webview","title":"t"}"""))
        assertNull(actionOf("""{"type":"drawer","pageId":"  "}"""))
        assertNull(actionOf("""{"type":"unknown","url":"https://x"}"""))
    }

    @Test
    fun pageRecordsNeedPageIdAndDefaultUiConfigToNull() {
        // The unknown key "extra" is ignored, and a missing uiConfig reads as null.
        val back = records.fromJson("""[{"pageId":"p1","extra":1}]""")!!
        assertEquals(listOf(PageUiConfigRecord("p1", null)), back)

        // A record without pageId must throw JsonDataException. The AssertionError thrown inside
        // try is not a JsonDataException, so it escapes the catch and fails the test.
        try {
            records.fromJson("""[{"uiConfig":null}]""")
            throw AssertionError("a record without pageId was accepted")
        } catch (expected: JsonDataException) {
        }
    }
}
