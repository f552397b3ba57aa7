package app.player2

import androidx.datastore.preferences.core.edit
import app.datastore.TellaToRecommendCache
import app.datastore.UserPrefsStore
import app.datastore.tellaToFeedDataStore
import app.di.ServiceProvider
import app.repository.TellaToRepository
import app.repository.VideoInteractionRepository
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToItemDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToVodInfoDto
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.TellaToSeriesRecommendContract
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import login.LoginStateProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The series panel's "more series" row: other series from the recommend feed, one card each, at most nine. */
@RunWith(RobolectricTestRunner::class)
class TellaToSeriesRecommendViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun clearFeedCache() = runBlocking<Unit> { context.tellaToFeedDataStore.edit { it.clear() } }

    @Test
    fun theCurrentSeriesAndRepeatsAreLeftOutAndTheRowHoldsNine() = runBlocking {
        context.tellaToFeedDataStore.edit { it.clear() }
        // Series 5 is playing; series 1 comes twice; 12 other series in all.
        val vodIds = listOf(5L, 1L, 1L) + (2L..4L) + (6L..14L)
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            TellaToRecommendDto(items = vodIds.map { TellaToItemDto(vodInfo = TellaToVodInfoDto(vodId = it)) })
        } as ApiService
        val prefs = UserPrefsStore(context)
        val repository = TellaToRepository(
            api, ServiceProvider(context, Moshi.Builder().build()), prefs,
            VideoInteractionRepository(api, LoginStateProviderImpl(prefs)), TellaToRecommendCache(context),
        )
        val shown = ArrayList<List<Any?>>()
        val viewModel = TellaToSeriesRecommendViewModel(repository)
        viewModel.attach(object : TellaToSeriesRecommendContract.View {
            override fun showRecommendations(items: List<Any?>) { shown += items }
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showError(message: String) {}
        })
        viewModel.isLoading = true

        viewModel.loadRecommendations(5L)

        assertEquals(listOf(1L, 2L, 3L, 4L, 6L, 7L, 8L, 9L, 10L), shown.single().map { (it as TellaToItem).seriesId })
        assertEquals(shown.single(), viewModel.cachedRecommendations)
        assertEquals(false, viewModel.isLoading)
    }
}
