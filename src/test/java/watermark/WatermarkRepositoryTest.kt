/*
 * Checks WatermarkRepository, built from RemoteConfigSource over a queued ApiService proxy and a
 * PlayerConfigStore on the test app's DataStore. The tests expect refreshAndSave to fetch and
 * save, and to publish to config only while nothing has been loaded. They expect fetchConfig to
 * read the saved copy into config. Each repository() call makes a fresh instance over the same
 * storage, as on a new app start.
 */
package watermark

import androidx.datastore.preferences.core.edit
import app.datastore.PlayerConfigStore
import app.datastore.playerConfigDataStore
import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.watermark.PlayerWatermarkConfig
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkContent
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerConfigDto
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerWatermarkDto
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's watermark config: fetched from the server, saved on the device, published to the player. */
@RunWith(RobolectricTestRunner::class)
class WatermarkRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val answers = ArrayDeque<Any>()
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
        check(method.name == "playerConfig")
        // Answers come off the queue in order, and a Throwable is thrown from the call. An extra
        // call made while the queue is empty fails.
        when (val next = answers.removeFirst()) {
            is Throwable -> throw next
            else -> next
        }
    } as ApiService

    /**
     * Every instance shares the context's DataStore, so what one instance saves, the next one can
     * read.
     */
    private fun repository() = WatermarkRepository(
        RemoteConfigSource(api, ServiceProvider(context, Moshi.Builder().build())), PlayerConfigStore(context),
    )

    private fun textConfig(text: String) =
        ApiResponse(1, null, PlayerConfigDto(PlayerWatermarkDto(enabled = true, type = "text", text = text)))

    /**
     * Runs before and after each test, so a config saved by one test never reaches another.
     */
    @Before
    @After
    fun clearSaved() = runBlocking<Unit> {
        context.playerConfigDataStore.edit { it.clear() }
    }

    @Test
    fun theFirstRemoteConfigIsPublishedAndSavedForTheNextStart() = runBlocking {
        answers += textConfig("BW")
        val first = repository()
        first.refreshAndSave()
        assertEquals(WatermarkContent.Text("BW"), first.config.value.content)

        val nextStart = repository()
        // Before any read, a fresh repository publishes DISABLED even though a config is saved.
        assertEquals(PlayerWatermarkConfig.DISABLED, nextStart.config.value)
        // No answer is queued here, so the content comes from what the first repository saved.
        nextStart.fetchConfig()
        assertEquals(WatermarkContent.Text("BW"), nextStart.config.value.content)
    }

    @Test
    fun onceLoadedANewerRemoteConfigWaitsForTheNextRead() = runBlocking {
        answers += textConfig("OLD")
        repository().refreshAndSave()
        val repo = repository()
        repo.fetchConfig()
        answers += textConfig("NEW")
        // The new config is saved, yet the already loaded repository keeps showing OLD.
        repo.refreshAndSave()
        assertEquals(WatermarkContent.Text("OLD"), repo.config.value.content)
        repo.fetchConfig()
        assertEquals(WatermarkContent.Text("NEW"), repo.config.value.content)
    }

    @Test
    fun failedFetchesChangeNothing() = runBlocking {
        // Code 0 is a refusal, unlike the code 1 that textConfig uses, and the second refresh
        // meets a thrown IOException.
        answers += ApiResponse<PlayerConfigDto>(0, "no", null)
        answers += IOException("offline")
        val repo = repository()
        repo.refreshAndSave()
        repo.refreshAndSave()
        repo.fetchConfig()
        assertEquals(PlayerWatermarkConfig.DISABLED, repo.config.value)
        // Nothing was written to the store either.
        assertNull(PlayerConfigStore(context).readConfigJson())
    }
}
