/*
 * Builds ChannelViewModel from the Hilt singleton component's providers and calls buildHomeItems
 * directly with banners and hand-made sections, checking only the list of row objects it returns.
 * Sections are built from VideoDto items through VideoMapper, each carrying its style's raw value.
 * Rows are compared by class simple name, so the expected order reads as a list of row kinds.
 */
package app.home.channel

import app.home.Banner
import app.home.ListFlowRow
import app.home.MixtureHero
import app.home.RankingRecommend
import app.home.RecommendVideo
import app.home.SectionHeader
import app.home3.VideoMapper
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.Hilt_App
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.data.dto.home.VideoDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rows a home channel page shows for its banners and sections, built by the page's presenter as the app wires it. */
@RunWith(RobolectricTestRunner::class)
class ChannelPageRowsTest {
    /**
     * Every dependency comes from the app's generated component, so the view model is wired as in
     * the app rather than with fakes.
     */
    private val presenter: ChannelViewModel = run {
        val c = (RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val actions = HomeChannelActions(c.loginStateProviderImplProvider.get(), c.videoInteractionRepositoryProvider.get(), c.comingSoonRepositoryProvider.get())
        ChannelViewModel(
            c.homeRepositoryProvider.get(), c.uninterestedRepositoryProvider.get(), c.loginStateProviderImplProvider.get(),
            c.adManagerProvider.get(), c.watchHistoryRepositoryProvider.get(), c.followUpdatesRepositoryProvider.get(),
            c.channelConfigRepositoryProvider.get(), actions,
        )
    }

    /**
     * Video ids run 1, 2, 3 in title order.
     */
    private fun videos(vararg titles: String) = titles.mapIndexed { i, t -> VideoMapper.toVideoItem(VideoDto(id = i + 1L, title = t)) }

    private fun section(id: Int, style: RecommendStyle, vararg titles: String, title: String? = null) =
        HomeSection(recommendId = id, title = title, style = style.raw, list = videos(*titles))

    @Test
    fun sectionsBecomeRowsInOrderUnderTheirHeaders() {
        // A null first argument and one banner with id 9, followed by four sections: mixture,
        // stack flow, watch history and list flow.
        val rows = presenter.buildHomeItems(
            null,
            listOf(BannerItem(id = 9, imageUrl = "https://img.example/b.jpg")),
            listOf(
                section(1, RecommendStyle.MIXTURE, "a", "b", "c"),
                // Fewer than three posters make no stack-flow card; no history makes no history strip.
                section(2, RecommendStyle.STACK_FLOW, "a", "b"),
                section(3, RecommendStyle.WATCH_HISTORY),
                section(4, RecommendStyle.LIST_FLOW, "x", "y", title = "Top"),
            ),
        )

        // Sections 2 and 3 add no rows. The mixture's first video becomes the hero and the other
        // two become recommend rows.
        assertEquals(
            listOf("Banner", "SectionHeader", "MixtureHero", "RecommendVideo", "RecommendVideo", "SectionHeader", "ListFlowRow", "ListFlowRow"),
            rows.map { it::class.simpleName },
        )
        assertEquals(9L, (rows[0] as Banner).items.single().id)
        // A section without a title takes its style's group title.
        assertEquals("热门推荐", (rows[1] as SectionHeader).title)
        assertEquals("a", (rows[2] as MixtureHero).item.title)
        // The mixture's remaining videos are shown in single style.
        assertEquals(RecommendStyle.SINGLE, (rows[3] as RecommendVideo).style)
        assertEquals("Top", (rows[5] as SectionHeader).title)
        // List flow rows are numbered from 1.
        assertEquals(listOf(1, 2), rows.filterIsInstance<ListFlowRow>().map { it.index })
    }

    @Test
    fun aRankingSectionWithoutFetchedCategoriesShowsItsOwnListWithoutPaging() {
        // No categories were fetched for this ranking, so the section's own videos fill it.
        val rows = presenter.buildHomeItems(null, emptyList(), listOf(section(8, RecommendStyle.RANKING_RECOMMEND, "r1", "r2", title = "Hot")))

        val ranking = rows.filterIsInstance<RankingRecommend>().single()
        assertEquals(listOf("r1", "r2"), ranking.categoryData.videos.map { it.title })
        // hasMore is false, so the ranking offers no further pages.
        assertFalse(ranking.categoryData.hasMore)
        // The ranking renders its own header: only a gap leads it.
        assertEquals(listOf("SectionGap", "RankingRecommend"), rows.map { it::class.simpleName })
    }
}
