/*
 * Keeps pending ad events as one JSON array under a single key in a private SharedPreferences
 * file, converting with a Moshi adapter for List<AdEventDto>.
 */
package ad.event

import android.content.Context
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * SharedPreferences + Moshi 实现的持久化。
 */
internal class AdEventStore @Inject constructor(
    @ApplicationContext context: Context,
    moshi: Moshi
) : AdEventStorage {

    private val prefs = context.getSharedPreferences("ad_event_pending", Context.MODE_PRIVATE)
    private val adp = moshi.adapter<List<AdEventDto>>(
        Types.newParameterizedType(List::class.java, AdEventDto::class.java)
    )

    override fun load(): List<AdEventDto> {
        // A missing key means nothing is pending, so the result is an empty list.
        val json = prefs.getString("events", null) ?: return emptyList()
        // Unreadable saved data is dropped rather than blocking every later send.
        return runCatching { adp.fromJson(json) }.getOrNull() ?: emptyList()
    }

    override fun save(events: List<AdEventDto>) {
        // Each save replaces the whole stored list; apply updates memory at once and writes to
        // disk in the background.
        prefs.edit().putString("events", adp.toJson(events)).apply()
    }
}
