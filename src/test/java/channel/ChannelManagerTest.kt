/*
 * Builds the channel manager flow end to end in a Robolectric activity. A proxy ApiService returns
 * two channel groups, HomeChannelSync joins the repository to the channel preferences store, and a
 * FeedViewHolder receives the resulting list through its callback. ChannelGroupLoader opens the
 * manager dialog, and the test clicks its rows to remove one channel and then add one from another
 * group. waitFor idles the main looper until a condition holds or five seconds pass, because
 * loading and saving finish asynchronously.
 */
package channel

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.datastore.ChannelPreferencesStore
import app.datastore.channelConfigDataStore
import app.di.ServiceProvider
import app.home3.HomeChannelSync
import app.repository.ChannelRepository
import app.tellato.FeedViewHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HF-02: channels removed and added in the channel manager are saved, and Home is handed the new order. */
@RunWith(RobolectricTestRunner::class)
class ChannelManagerTest {

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun removingAChannelSavesItAndHandsHomeTheNewOrder() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The store is cleared first so that an order saved by an earlier run cannot change what
        // the groups show.
        runBlocking { activity.channelConfigDataStore.edit { it.clear() } }
        // Any method other than channelGroups fails the check. The response has a group mine with
        // channels a, b and c and a group more with d, and each channel is named n followed by its
        // id.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            check(method.name == "channelGroups") { method.name }
            ApiResponse(1, null, listOf("mine" to listOf("a", "b", "c"), "more" to listOf("d")).map { (code, ids) ->
                ChannelGroupDto(name = code, code = code, channels = ids.map { ChannelDto(id = it, name = "n$it") })
            })
        } as ApiService
        val store = ChannelPreferencesStore(activity)
        val sync = HomeChannelSync(ChannelRepository(api, ServiceProvider(activity, Moshi.Builder().build())), store)
        var shown: List<Channel>? = null
        // The callback records what Home is handed; the cast treats the list as Channel items.
        val guide = FeedViewHolder(ContextThemeWrapper(activity, R.style.AppTheme), activity.lifecycleScope, sync) { shown = it as List<Channel> }

        activity.lifecycleScope.launch { ChannelGroupLoader(guide).run() }
        // The dialog exists once the loader has set the holder's listener to a
        // ChannelManagerDialog.
        waitFor { guide.listener != null }
        val sections = (guide.listener as ChannelManagerDialog).dialog.findViewById<RecyclerView>(R.id.sectionList)
        val mine = sections.getChildAt(0)
        // This turns on editing for the mine group, and the idle lets its grid rebind before its
        // children are read.
        mine.findViewById<View>(R.id.section_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tags = mine.findViewById<RecyclerView>(R.id.section_grid)
        // This clicks the last tag in mine, which is c, so both Home's list and the saved order
        // become a, b.
        tags.getChildAt(tags.childCount - 1).performClick()
        waitFor { shown != null }

        assertEquals(listOf("a", "b"), shown!!.map { it.channelId })
        assertEquals(listOf("a", "b"), runBlocking { store.loadChannelOrder() })

        // A channel added from another group moves: it leaves that group's grid.
        shown = null
        val more = sections.getChildAt(1).findViewById<RecyclerView>(R.id.section_grid)
        // The first tag of more is d, which is appended after a and b.
        more.getChildAt(0).performClick()
        waitFor { shown != null }
        assertEquals(listOf("a", "b", "d"), shown!!.map { it.channelId })
        assertEquals(0, more.adapter!!.itemCount)
    }
}
