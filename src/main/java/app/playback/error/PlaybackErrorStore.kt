/*
 * Persists playback error records as one JSON array string under a single key in logDataStore. It
 * exposes them as a Flow of parsed lists and changes them through transform-based
 * read-modify-write edits.
 */
package app.playback.error

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/** 播放错误记录持久化 DataStore Flow。 */
open class PlaybackErrorStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private val RECORDS_KEY = stringPreferencesKey("records")
    }

    private val adapter = Moshi.Builder()
        .build()
        .adapter<List<PlaybackErrorRecord>>(
            Types.newParameterizedType(List::class.java, PlaybackErrorRecord::class.java)
        )

    /**
     * Each emission parses the stored string again; data that is missing or cannot be read emits
     * an empty list.
     */
    val records = context.logDataStore.data.map { prefs ->
        parseRecords(prefs[RECORDS_KEY])
    }

    private fun parseRecords(json: String?): List<PlaybackErrorRecord> {
        // A whitespace-only string passes this check but fails parsing below, which also returns
        // an empty list.
        if (json.isNullOrEmpty()) return emptyList()
        return runCatching { adapter.fromJson(json) }
            .getOrNull() ?: emptyList()
    }

    /** 读出当前记录，按 [transform] 变换后写回。 */
    suspend fun editRecords(transform: (List<PlaybackErrorRecord>) -> List<PlaybackErrorRecord>) {
        // Unlike the reporter's editQueue, this edit does not catch its own exceptions; they
        // propagate to the caller.
        context.logDataStore.edit { prefs ->
            val current = parseRecords(prefs[RECORDS_KEY])
            // Stored data that cannot be parsed is replaced by transform applied to an empty list.
            prefs[RECORDS_KEY] = adapter.toJson(transform(current))
        }
    }
}
