/*
 * Binds TellaToFeedViewHolder inside a Robolectric activity and reads the result back from the
 * inflated views. Every collaborator that could do work (ticket source, ticket checker, HTTP
 * client, item callback) is a proxy that throws or does nothing. Binding must therefore only fill
 * the views and set the load state, without resolving or playing anything. The holder is built
 * lazily, on first use in each test.
 */
package app.tellato

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.auth.ticket.EpisodeTicketSource
import app.episode.OkHttpFetcher
import app.episode.PlayUrlResolver
import app.episode.PlayUrlResolver2
import app.player.kernel.KernelRouter
import app.player4.PlayerSourceHolder
import app.playauth2.ContextHolder
import app.playauth2.TicketChecker
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToFeedBinding
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A feed card showing its item: series card texts and tags, the action bar's state; a ticket item waits idle for its turn. */
@RunWith(RobolectricTestRunner::class)
class TellaToFeedViewHolderBindTest {
    /**
     * The set-up activity supplies the context for inflation, the string resources and the
     * lifecycleScope passed to the holder.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private val card by lazy {
        // Throws with the called method's name, so an unexpected call names itself in the failure.
        val fail = { name: String -> error(name) }
        // A java.lang.reflect.Proxy sends every call to its handler, even toString, hashCode and
        // equals, so any use of these two fails the test.
        val tickets = PlayUrlResolver(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EpisodeTicketSource::class.java)) { _, m, _ -> fail(m.name) } as EpisodeTicketSource,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TicketChecker::class.java)) { _, m, _ -> fail(m.name) } as TicketChecker,
            ContextHolder(activity.application),
        )
        val parser = PlayUrlResolver2(OkHttpFetcher(OkHttpClient.Builder().addInterceptor { error("no request expected") }.build()))
        // Returns null for every call, so the callback accepts calls and does nothing.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RecommendItemCallback::class.java)) { _, _, _ -> null } as RecommendItemCallback
        TellaToFeedViewHolder(
            ItemTellaToFeedBinding.inflate(LayoutInflater.from(activity)), listener, PlaySourceResolver(parser, tickets),
            activity.lifecycleScope, PlayerSourceHolder(KernelRouter()), null,
        )
    }

    /**
     * The playUrl "tk:abc" is a ticket and the item has no playSource; the defaults let the second
     * test blank out the text fields.
     */
    private fun item(episodeText: String = "E3", synopsis: String = "story", tags: List<String> = listOf("Drama"), actors: List<String> = listOf("Ann")) = TellaToItem(
        id = 420_003, seriesId = 42, categoryId = 0, playFrom = "", playUrl = "tk:abc", posterUrl = "", seriesTitle = "Series",
        episodeText = episodeText, synopsis = synopsis, totalEpisodeText = "30 eps", actors = actors, tags = tags,
        likeCount = 3, commentCount = 1, shareCount = 0, isLiked = true, isFollowed = false,
    )

    @Test
    fun cardShowsTheSeriesWithEpisodeSynopsisTagsAndActorAndWaitsIdle() {
        card.bind(item(), null)

        val series = card.binding.seriesCard.binding
        assertEquals("Series", series.title.text.toString())
        // The synopsis line is the string resource formatted with the episode text and the
        // synopsis.
        assertEquals(activity.getString(R.string.tella_to_feed_view_holder_series_card, "E3", "story"), series.synopsis.text.toString())
        assertEquals("30 eps", series.totalLabel.text.toString())
        // The tags row holds the tags in order, then one label formatted from the actor resource;
        // each child is cast to TextView.
        assertEquals(
            listOf("Drama", activity.getString(R.string.tella_to_feed_view_holder_actor_label, "Ann")),
            series.tagsRow.children.map { (it as TextView).text.toString() }.toList(),
        )
        // isLiked = true selects the like icon.
        assertTrue(card.binding.actionBar.binding.iconLike.isSelected)
        assertEquals(View.VISIBLE, card.binding.poster.visibility)
        // A ticket item must not start resolving while it is only bound, so the card stays IDLE.
        assertEquals(LoadState.IDLE, card.playState)
    }

    @Test
    fun withoutEpisodeTextTagsOrActorsTheCardHidesWhatIsEmpty() {
        // Binding a full item first shows that a second bind on the same holder clears what the
        // first one filled.
        card.bind(item(), null)
        card.bind(item(episodeText = "", synopsis = "", tags = emptyList(), actors = emptyList()), null)

        val series = card.binding.seriesCard.binding
        assertEquals(View.GONE, series.synopsis.visibility)
        assertEquals(View.GONE, series.tagsRow.visibility)
        // The old tag views are removed, not only hidden.
        assertEquals(0, series.tagsRow.childCount)
    }
}
