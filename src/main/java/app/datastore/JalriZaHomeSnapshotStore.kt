/*
 * Persists one JalriZaHomeSnapshotDto as a JSON string in jalriZaHomeDataStore and reads it back
 * from a one-shot snapshot. save serializes with the same lazily built Moshi adapter that
 * loadSnapshot parses with, so both sides agree on the format. A stored string that cannot be
 * parsed is removed during the load, so the next load returns null straight away.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHomeSnapshotDto
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

open class JalriZaHomeSnapshotStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    @JvmField val snapshotKey = stringPreferencesKey("jalriza_home_snapshot_json")
    private val adapter by lazy { Moshi.Builder().build().adapter(JalriZaHomeSnapshotDto::class.java) }

    suspend fun readSnapshotJson(): String? {
        return context.jalriZaHomeDataStore.data.first()[snapshotKey]
    }

    suspend fun loadSnapshot(): JalriZaHomeSnapshotDto? {
        val raw = readSnapshotJson() ?: return null
        // A JSON null literal also yields null here and is cleared along with unparseable text.
        val snapshot = runCatching { adapter.fromJson(raw) }.getOrNull()
        // 无法解析的内容直接清除
        if (snapshot == null) {
            context.jalriZaHomeDataStore.edit { it.remove(snapshotKey) }
        }
        return snapshot
    }

    /** Writes the snapshot as JSON under [snapshotKey], replacing the previous one. */
    suspend fun save(snapshot: JalriZaHomeSnapshotDto) {
        val json = adapter.toJson(snapshot)
        context.jalriZaHomeDataStore.edit { it[snapshotKey] = json }
    }
}
