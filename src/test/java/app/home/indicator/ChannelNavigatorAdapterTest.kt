/*
 * Builds a ChannelNavigatorAdapter with one image-title channel and one text-only channel, giving
 * REGULAR as the normal weight and SEMIBOLD as the selected one. The image tab's inner title view
 * and the text tab's view go through the same select and deselect cycle. assertSame compares
 * typeface instances, so the check relies on FontWeight.typeface() returning the same object on
 * every call.
 */
package app.home.indicator

import app.dispatch.DispatchLambda
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.home.ChannelTitleImage
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.FontWeight

/** Channel tabs: the selected weight on the selected tab, the normal weight on the others. */
@RunWith(RobolectricTestRunner::class)
class ChannelNavigatorAdapterTest {
    @Test
    fun imageAndTextTabsTakeTheSelectedWeightOnlyWhenSelected() {
        val context = RuntimeEnvironment.getApplication()
        // As the casts below show, the title image makes the first tab a ChannelTitleTabView,
        // while the second, without one, is a WeightedTitleView.
        val channels = listOf(Channel(name = "Films", titleImage = ChannelTitleImage("http://127.0.0.1/t.png", 80, 40)), Channel(name = "Series"))
        val adapter = ChannelNavigatorAdapter(
            context, channels, R.color.bg_frosted, R.color.bg_frosted, R.color.bg_frosted, null, false,
            R.dimen.channel_tab_text_normal, R.dimen.channel_tab_text_normal, null, R.dimen.channel_text_padding,
            R.dimen.channel_text_padding, FontWeight.REGULAR, FontWeight.SEMIBOLD, DispatchLambda(null, null, 6),
        )
        val titles = listOf((adapter.getTitleView(context, 0) as ChannelTitleTabView).titleView, adapter.getTitleView(context, 1) as WeightedTitleView)

        // Each view must start at the normal weight, switch when selected and switch back when
        // deselected.
        for (title in titles) {
            assertSame(FontWeight.REGULAR.typeface(), title.typeface)
            title.onSelected(0, 2)
            assertSame(FontWeight.SEMIBOLD.typeface(), title.typeface)
            title.onDeselected(0, 2)
            assertSame(FontWeight.REGULAR.typeface(), title.typeface)
        }
    }
}
