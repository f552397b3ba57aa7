/*
 * Binds three posters through a real ActivityPageImageAdapter on a RecyclerView laid out 1,080 px
 * wide, then reads each row's height and clickability. Heights scale the image's height by list
 * width over image width. So 300 at width 750 gives 300 × 1080 / 750 = 432, 1,500 gives 2,160, and
 * a zero height gives a 1 px row. Only the poster carrying a ChannelAction is clickable.
 */
package app.activitypage

import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.home.ActivityPageImage
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The activity page's posters: each row is as high as its image at the list's width, and only posters with an action take taps. */
@RunWith(RobolectricTestRunner::class)
class ActivityPageImageAdapterTest {
    @Test
    fun rowsFollowTheImageAspectAndOnlyActionPostersAreClickable() {
        // Themed with the app's style so the row layout inflates with its attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); layout(0, 0, 1_080, 2_000) }
        // The page's own handler; no poster is tapped here.
        val adapter = ActivityPageImageAdapter(ActivityPageActionHandler(ActivityPageChannelFragment(), 1))
        // Attached by hand, as no layout pass binds rows here; the list is the one laid out 1,080
        // px wide.
        adapter.onAttachedToRecyclerView(list)
        adapter.submitList(listOf(
            ActivityPageImage("", 750, 300, ChannelAction.Filter(3)),
            ActivityPageImage("", 750, 1_500, null),
            ActivityPageImage("", 750, 0, null),
        ))

        // A holder is created and bound directly for each position, without scrolling the list.
        val rows = (0..2).map { position ->
            adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, position) }.itemView
        }

        assertEquals(listOf(432, 2_160, 1), rows.map { it.layoutParams.height })
        assertEquals(listOf(true, false, false), rows.map { it.isClickable })
    }
}
