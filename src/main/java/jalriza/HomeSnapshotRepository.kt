/*
 * Keeps the latest home snapshot in memory and writes it to the store only when it is complete and
 * differs from the last successful save. The mutex makes each read, transform and save run one at
 * a time.
 */
package jalriza

import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHomeSnapshotDto
import app.datastore.JalriZaHomeSnapshotStore
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HomeSnapshotRepository @Inject constructor(private val store: JalriZaHomeSnapshotStore) {
    private val mutex: Mutex = Mutex()
    private var snapshot: JalriZaHomeSnapshotDto = JalriZaHomeSnapshotDto()

    /**
     * Null until the first successful write, so the first complete snapshot is always attempted.
     */
    private var lastSaved: JalriZaHomeSnapshotDto? = null

    public suspend fun update(updater: kotlin.Function1<JalriZaHomeSnapshotDto, JalriZaHomeSnapshotDto>) {
        mutex.withLock {
            val updated = updater(snapshot)
            snapshot = updated
            if (!updated.isComplete || updated == lastSaved) {
                return
            }
            // A failed save is ignored; lastSaved only moves on after a successful write
            runCatching { store.save(updated) }.onSuccess { lastSaved = updated }
        }
    }
}
