/*
 * Reads and writes channel configuration as JSON strings in the channel_config DataStore. Each
 * load takes one snapshot with data.first() and parses it with Moshi adapters built once in init.
 * Each writer edits exactly one key. A missing key or unparsable JSON never throws: order and
 * removed-id loads return an empty list, and the tabs-cache load returns null.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.storage.ChannelActionJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Open with open load methods, so a subclass can replace the loading.
 */
open class ChannelPreferencesStore @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val appContext = context
    /**
     * Written by editPreferences(List<String>) and preferred by loadChannelOrder over channelsKey.
     */
    @JvmField val channelOrderKey: Preferences.Key<String> =
        stringPreferencesKey("user_channel_order_json")
    @JvmField val removedIdsKey: Preferences.Key<String> =
        stringPreferencesKey("user_removed_ids_json")
    @JvmField val tabsCacheKey: Preferences.Key<String> =
        stringPreferencesKey("channel_tabs_cache_json")
    private val channelsKey: Preferences.Key<String> =
        stringPreferencesKey("user_channels_json")
    @JvmField val stringListAdapter: JsonAdapter<List<String>>
    @JvmField val channelListAdapter: JsonAdapter<List<Channel>>

    /**
     * Runs after the key properties are initialised. The moshi instance registers
     * ChannelActionJsonAdapter, so Channel lists are parsed and written with it.
     */
    init {
        val moshi = Moshi.Builder().add(ChannelActionJsonAdapter).build()
        stringListAdapter =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
        channelListAdapter =
            moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java))
    }

    // Falls back to the ids of the stored channel list when no explicit order is saved.
    open suspend fun loadChannelOrder(): List<String> {
        val preferences: Preferences =
            appContext.channelConfigDataStore.data.first()
        
        // An explicit order wins even when it fails to parse. Bad JSON here gives an empty list
        // rather than falling back to channelsKey, because the return leaves the function.
        preferences[channelOrderKey]?.let { json ->
            return runCatching { stringListAdapter.fromJson(json) }.getOrNull() ?: emptyList()
        }
        
        // Example: stored channels with ids "a", "" and "b" give the order ["a", "b"], since empty
        // ids are dropped.
        return preferences[channelsKey]?.let { json ->
            val channels = runCatching { channelListAdapter.fromJson(json) }.getOrNull() ?: emptyList()
            return channels
                .map { it.channelId }
                .filter { it.isNotEmpty() }
        } ?: emptyList()
    }
    
    /**
     * Returns null for a missing key, unparsable JSON, a JSON null or an empty list, so callers
     * see only null or a non-empty list.
     */
    open suspend fun loadTabsCache(): List<Channel>? {
        val preferences: Preferences =
            appContext.channelConfigDataStore.data.first()
        val json = preferences[tabsCacheKey] ?: return null
        val channels = runCatching { channelListAdapter.fromJson(json) }.getOrNull() ?: return null
        if (channels.isEmpty()) return null
        return channels
    }
    
    /**
     * A missing key, bad JSON or a JSON null each yield an empty list.
     */
    open suspend fun loadRemovedIds(): List<String> {
        val preferences: Preferences =
            appContext.channelConfigDataStore.data.first()
        return preferences[removedIdsKey]?.let { json ->
            return runCatching {
                stringListAdapter.fromJson(json)
            }.getOrNull() ?: emptyList()
        } ?: emptyList()
    }
    
    /**
     * Replaces only the saved order; the stored channel list under channelsKey is left untouched.
     */
    suspend fun editPreferences(list: List<String>) {
        appContext.channelConfigDataStore.edit { prefs ->
            prefs[channelOrderKey] = stringListAdapter.toJson(list)
        }
    }

    /**
     * Writes only the removed-ids key (the edit of SaveFirstListAction); the order and the tabs
     * cache stay as they are.
     */
    suspend fun saveRemovedIds(ids: List<String>) {
        appContext.channelConfigDataStore.edit { prefs ->
            prefs[removedIdsKey] = stringListAdapter.toJson(ids)
        }
    }

    /**
     * Writes only the tabs cache that loadTabsCache reads back (the edit of SaveSecondListAction).
     */
    @JvmName("editChannelPreferences")
    suspend fun editPreferences(channels: List<Channel>) {
        appContext.channelConfigDataStore.edit { prefs ->
            prefs[tabsCacheKey] = channelListAdapter.toJson(channels)
        }
    }
}
