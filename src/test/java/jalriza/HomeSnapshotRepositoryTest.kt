/*
 * Checks that HomeSnapshotRepository writes its snapshot to JalriZaHomeSnapshotStore only once
 * themes, filters and videos are all present, while partial updates stay in memory. Each update
 * applies a copy transform to the current snapshot, so later updates build on earlier ones.
 */
package jalriza

import android.content.Context
import app.datastore.JalriZaHomeSnapshotStore
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaFiltersDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHomeSnapshotDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaThemeDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaVideoDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeSnapshotRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun onlyCompleteSnapshotsArePersisted() = runBlocking {
        val store = JalriZaHomeSnapshotStore(context)
        // The test reads the store directly to see what was persisted, apart from what the
        // repository holds in memory.
        val repository = HomeSnapshotRepository(store)

        // Themes alone are not a complete home page: kept in memory, not written.
        repository.update { it.copy(themes = listOf(JalriZaThemeDto("theme", 3))) }
        assertNull(store.loadSnapshot())

        // Filters and videos complete it, so it is written and reads back equal.
        repository.update {
            // The themes are not repeated here; the transform keeps them from the in-memory
            // snapshot.
            it.copy(filters = JalriZaFiltersDto(), videos = listOf(JalriZaVideoDto(id = 7L, title = "t")))
        }
        // Equality covers all three parts, so the written snapshot also carries the themes set
        // before it was complete.
        assertEquals(
            JalriZaHomeSnapshotDto(
                themes = listOf(JalriZaThemeDto("theme", 3)),
                filters = JalriZaFiltersDto(),
                videos = listOf(JalriZaVideoDto(id = 7L, title = "t")),
            ),
            store.loadSnapshot(),
        )
    }
}
