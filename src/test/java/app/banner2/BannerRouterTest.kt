/*
 * Sends banners through BannerRouter.route and typed entries through routeByType, using a real
 * Robolectric activity. Each test then reads the Intent that the activity recorded as started.
 * routed() builds a banner with the given target type and id, always from HomeRouteEntry.BANNER,
 * and returns the started intent, or null when no launch happened.
 */
package app.banner2

import android.app.Activity
import android.content.Intent
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.core.model.filter.FilterTabType
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Where a tap on a home banner (or a typed home entry) takes the user. */
@RunWith(RobolectricTestRunner::class)
class BannerRouterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun routed(type: String, id: String): Intent? {
        BannerRouter.route(activity, BannerItem(title = "T", targetType = type, targetId = id), HomeRouteEntry.BANNER)
        // nextStartedActivity removes the intent it returns, so each routed call sees only its own
        // launch.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun bannerTargetsOpenTheirScreens() {
        // The id " 42 " is trimmed before parsing, which gives a long video_id of 42.
        val video = routed("video", " 42 ")!!
        assertEquals(VideoDetailActivity::class.java.name, video.component?.className)
        assertEquals(42L, video.getLongExtra("video_id", 0))

        val category = routed("category", "7")!!
        assertEquals(FilterActivity::class.java.name, category.component?.className)
        // A category banner opens the filter screen on its FILTER tab and passes the id as an int
        // type_id.
        assertEquals(FilterTabType.FILTER.ordinal, category.getIntExtra("initial_tab", -1))
        assertEquals(7, category.getIntExtra("type_id", 0))
    }

    @Test
    fun invalidTargetsOpenNothing() {
        // Zero, non-numeric and negative ids, an ftp URL and an empty id each start no activity.
        assertNull(routed("video", "0"))
        assertNull(routed("video", "abc"))
        assertNull(routed("url", "ftp://files.example/a"))
        assertNull(routed("playlistDetail", "-3"))
        assertNull(routed("richText", ""))
        // Only the channel type is matched after trimming.
        assertNull(routed(" category", "7"))
    }

    @Test
    fun typedEntriesOpenListsWithTheirDefaults() {
        // For coming_soon with the non-numeric id "soon", extra_type_id falls back to -1.
        BannerRouter.routeByType(activity, "coming_soon", "soon", "T", HomeRouteEntry.KING_KONG, "")
        val soon = shadowOf(activity).nextStartedActivity
        assertEquals(ComingSoonActivity::class.java.name, soon.component?.className)
        assertEquals(-1, soon.getIntExtra("extra_type_id", 0))

        BannerRouter.routeByType(activity, "ranking", "", "T", HomeRouteEntry.KING_KONG, "")
        val ranking = shadowOf(activity).nextStartedActivity
        assertEquals(FilterTabType.RANKING.ordinal, ranking.getIntExtra("initial_tab", -1))
        // With an empty id the ranking intent carries no type_id extra at all, rather than a
        // default value.
        assertFalse(ranking.hasExtra("type_id"))
    }
}
