package app.player.skip

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SkipConfigsEditTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savedConfigIsFoundByVideoIdUntilRemoved() = runBlocking {
        val store = SkipConfigStore(context)
        val config = SkipIntroOutroConfig(introSeconds = 90, outroSeconds = 60)

        context.skipIntroOutroDataStore.edit(SkipConfigsEdit(store, CacheLambda(0, 7L, config)))
        assertEquals(config, store.getConfigById(7L))
        assertNull(store.getConfigById(8L))

        context.skipIntroOutroDataStore.edit(SkipConfigsEdit(store, FilterLambda(7L, 0)))
        assertNull(store.getConfigById(7L))
    }
}
