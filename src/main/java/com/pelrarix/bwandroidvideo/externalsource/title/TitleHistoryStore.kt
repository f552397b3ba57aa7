/*
 * Keeps a watch history for each user scope, one entry per title, saved as a single JSON file in
 * app storage and kept in step with a server through TitleApi. All reads go through loadState,
 * which decodes the file once and caches the State. All writes go through updateState, which
 * transforms the cached State, rewrites the file and bumps revisionFlow. Local edits are only
 * marked: recordPlayback flags entries as pendingSync, and commitTitle queues server ids for
 * deletion. syncHistory then pushes these marks in order: queued deletes first, then uploads, then
 * an optional pull that merges the server list back.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import android.content.Context
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import app.net.DeviceInfo2
import app.history.sync.UserScopeProvider
import app.history.sync.WatchHistorySample
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.log.RuleRegistry
import textutils.trimToNull
import app.search2.HistoryTransform
import app.search2.IdContext
import app.search2.TitleContextCache

class TitleHistoryStore @Inject constructor(
    @param:ApplicationContext context: Context,
    private val api: TitleApi,
    private val scopes: UserScopeProvider,
    internal val deviceInfo: DeviceInfo2,
    private val contexts: TitleContextCache,
    private val rules: RuleRegistry,
){
    /**
     * One file holds every scope, so each write serializes the whole State, not just the scope
     * that changed.
     */
    @JvmField
    internal val historyFile = File(context.filesDir, "title_history.json")
    /**
     * Built on the first load or save, not when the store is constructed.
     */
    @JvmField
    internal val stateAdapter: Lazy<JsonAdapter<TitleHistoryStore.State>> = lazy {
        Moshi.Builder().build().adapter(TitleHistoryStore.State::class.java)
    }
    /**
     * stateMutex guards cachedState and the file write. pendingMutex makes syncHistory runs wait
     * for each other, so two runs never send the same pending batch at once.
     */
    private val stateMutex = Mutex()
    private val pendingMutex = Mutex()

    /**
     * Null until the first loadState. After that this copy is authoritative; the file is written
     * but never read again.
     */
    private var cachedState: TitleHistoryStore.State? = null
    /**
     * Incremented after every updateState, even when the file write failed, because runCatching
     * swallows write errors.
     */
    private val revision = MutableStateFlow(0)
    val revisionFlow: StateFlow<Int> = this.revision.asStateFlow()

    /**
     * positionMs and durationMs are milliseconds. remoteId is the server id taken from an upload
     * or pull response. pendingSync stays true until an upload of this exact entry value succeeds.
     */
    @JsonClass(generateAdapter = true)
    data class Entry(
        val title: String,
        val poster: String = "",
        val source: TitleSourceDto? = null,
        val sourceIndex: Int = 0,
        val sourceName: String = "",
        val episodeIndex: Int = 0,
        val episodeName: String = "",
        val totalEpisodeCount: Int = 0,
        val positionMs: Long = 0L,
        val durationMs: Long = 0L,
        val isFinished: Boolean = false,
        val deviceId: String = "",
        val deviceName: String = "",
        val createdAt: Long = 0L,
        val updatedAt: Long = 0L,
        val remoteId: Int? = null,
        val pendingSync: Boolean = false
    )

    /**
     * entries is keyed by scope. pendingRemoteDeletes holds server ids still to be deleted for
     * each scope. pendingDeleteAll holds scopes whose delete-all request has not been sent yet;
     * deleteTitle removes a scope once the server accepts it.
     */
    @JsonClass(generateAdapter = true)
    data class State(
        val entries: Map<String, List<TitleHistoryStore.Entry>> = emptyMap(),
        val pendingRemoteDeletes: Map<String, List<Int>> = emptyMap(),
        val pendingDeleteAll: Set<String> = emptySet()
    )

    // Keeps at most 500 entries, newest first.
    fun limitEntries(list: List<TitleHistoryStore.Entry>): List<TitleHistoryStore.Entry> {
        // A list of 500 or fewer is returned unsorted, in the order it came in. Only a longer list
        // is sorted and cut: with 501 entries, the one with the oldest updatedAt is dropped.
        return if (list.size > 500) list.sortedWith(compareByDescending<Entry> { it.updatedAt }).take(500) else list
    }

    /**
     * Scans the current scope newest first, so if two entries compute the same key, the most
     * recently updated one wins.
     */
    suspend fun findEntry(key: Long): PlaybackHistoryEntity? {
        val scope = this.scopes.resolveScope()
        val entries = this.getTitleEntries(scope)
        val entry = entries.firstOrNull { computeKey(it).toLong() == key }
        if (entry != null) {
            return toEntity(entry, key, scope)
        }
        // Fall back to an entry with the same title as the known video context.
        val title = this.contexts.getById(key.toInt())?.title ?: return null
        val byTitle = entries.firstOrNull { it.title == title } ?: return null
        // The fallback entry keeps its progress but loses its source choice (index 0, empty name)
        // and is reported under the requested key, not its own.
        return toEntity(byTitle.copy(sourceIndex = 0, sourceName = ""), key, scope)
    }

    /**
     * loadState runs before taking the lock because kotlinx Mutex is not reentrant; calling it
     * inside withLock would suspend forever. For the same reason the transform must not call
     * loadState or updateState. Transforms and their file writes run one at a time under the lock,
     * so the file always matches the latest cached State.
     */
    suspend fun updateState(transform: (TitleHistoryStore.State) -> TitleHistoryStore.State) {
        this.loadState()
        this.stateMutex.withLock {
            val stateTransform = this.cachedState
            val stateS = transform(stateTransform ?: State())
            this.cachedState = stateS
            withContext(Dispatchers.IO) {
                runCatching { historyFile.writeText(stateAdapter.value.toJson(stateS)) }
            }
        }
        this.revision.value = this.revision.value + 1
    }

    suspend fun loadState(): TitleHistoryStore.State {
        return this.stateMutex.withLock {
            val state = this.cachedState
            if (state != null) {
                state
            } else {
                withContext(Dispatchers.IO) {
                    // Read the persisted state; fall back to an empty one.
                    runCatching {
                        // A missing file, an unreadable file or JSON that decodes to null all
                        // yield an empty State. That empty State is cached, so the next
                        // updateState overwrites the old file.
                        if (historyFile.exists()) stateAdapter.value.fromJson(historyFile.readText()) else null
                    }.getOrNull() ?: State()
                }.also {
                    this.cachedState = it
                }
            }
        }
    }

    /**
     * Keys are only used to find titles; deletion is by title. So every entry in the scope that
     * shares a title with a matched entry is removed, and its server id is queued. Unknown keys
     * are ignored. An empty list still writes the state and, when signed in, starts a sync.
     */
    suspend fun deleteEntries(list: List<Long>) {
        val scope = this.scopes.resolveScope()
        val set = list.toSet()
        val titleEntries = this.getTitleEntries(scope)
        val arrayList = ArrayList<Entry>()
        for (titleEntry in titleEntries) {
            if (set.contains(computeKey(titleEntry).toLong())) {
                arrayList.add(titleEntry)
            }
        }
        val titleSet = arrayList.map { it.title }.toSet()
        this.commitTitle(scope, true) { it.title in titleSet }
    }

    suspend fun recordPlayback(sample: WatchHistorySample) {
        // Returns early when trimToNull gives null for the title, or when playback has not reached
        // one second.
        val title = trimToNull(sample.title) ?: return
        if (sample.positionMs < 1000L) {
            return
        }
        val scope = this.scopes.resolveScope()
        val context = this.contexts.getById(sample.videoId.toInt())
        // The source comes from the cached video context if there is one, else an IdContext for a
        // positive videoId, else null. A null source keeps the existing entry's source.
        val source = if (context != null) {
            context.source
        } else if (sample.videoId > 0L) {
            IdContext(sample.videoId.toInt())
        } else {
            null
        }
        val now = System.currentTimeMillis()
        this.updateState { state ->
            val entries = state.entries[scope].orEmpty()
            val existing = entries.firstOrNull { it.title == title }
            val entry = Entry(
                title = title,
                poster = sample.coverUrl,
                source = source?.toTitleSource() ?: existing?.source,
                sourceIndex = sample.sourceIndex,
                sourceName = sample.sourceName,
                episodeIndex = sample.episodeIndex,
                episodeName = sample.episodeName,
                totalEpisodeCount = sample.totalEpisodeCount,
                positionMs = sample.positionMs,
                durationMs = sample.durationMs,
                isFinished = sample.durationMs > 0 && sample.positionMs.toDouble() / sample.durationMs >= 0.95,
                deviceId = deviceInfo.androidId,
                deviceName = deviceInfo.deviceName,
                createdAt = existing?.createdAt ?: now,
                updatedAt = now,
                remoteId = existing?.remoteId,
                pendingSync = true
            )
            // The new entry goes first and replaces any entry with the same title, keeping one
            // entry per title. createdAt and remoteId carry over from the replaced entry. No sync
            // starts here; pendingSync waits for the next syncHistory.
            state.copy(entries = state.entries + (scope to limitEntries(listOf(entry) + entries.filter { it.title != title })))
        }
    }

    /**
     * Works on any scope given, not only the resolved one, and returns entries newest first.
     */
    suspend fun loadEntities(scope: String): List<PlaybackHistoryEntity> {
        return this.getTitleEntries(scope).map {
            val key = this.computeKey(it)
            toEntity(it, key.toLong(), scope)
        }
    }

    /**
     * Scope "anon" counts as signed out. Server ids are queued only when signed in and
     * removeRemote is true. Removed entries that never got a remoteId simply vanish locally. After
     * the write, a signed-in scope syncs without pulling.
     */
    suspend fun commitTitle(scope: String, removeRemote: Boolean, predicate: (Entry) -> Boolean) {
        val loggedIn = scope != "anon"
        this.updateState { state ->
            val entries = state.entries[scope].orEmpty()
            val remoteIds = if (loggedIn && removeRemote) entries.filter(predicate).mapNotNull { it.remoteId } else emptyList()
            state.copy(
                entries = state.entries + (scope to entries.filterNot(predicate)),
                pendingRemoteDeletes = if (remoteIds.isEmpty()) {
                    state.pendingRemoteDeletes
                } else {
                    // Ids are appended, so the queue can hold repeats. deleteTitle later subtracts
                    // everything it sent.
                    state.pendingRemoteDeletes + (scope to state.pendingRemoteDeletes[scope].orEmpty() + remoteIds)
                }
            )
        }
        if (loggedIn) {
            this.syncHistory(false)
        }
    }

    /**
     * The key depends on title, poster and source, plus the context cache and rules. A change to
     * any of these gives an entry a different id in findEntry, loadEntities and deleteEntries.
     */
    fun computeKey(entry: Entry): Int {
        return titleKey(entry.title, entry.poster, entry.source?.toSource(), this.contexts, this.rules)
    }

    /**
     * The string id is "title:" plus the title, and remoteId is passed as text. The final flag is
     * always false here.
     */
    fun toEntity(entry: Entry, id: Long, scope: String): PlaybackHistoryEntity {
        return PlaybackHistoryEntity(
            "title:${entry.title}",
            scope,
            entry.remoteId?.toString(),
            id,
            entry.title,
            entry.poster,
            entry.sourceIndex,
            entry.sourceName,
            entry.episodeIndex,
            entry.episodeName,
            entry.totalEpisodeCount,
            entry.positionMs,
            entry.durationMs,
            entry.isFinished,
            entry.createdAt,
            entry.updatedAt,
            entry.deviceId,
            entry.deviceName,
            entry.pendingSync,
            false
        )
    }

    suspend fun getTitleEntries(scope: String): List<Entry> {
        val entries = this.loadState().entries[scope] ?: emptyList()
        // Sorting returns a new list; the stored order in State stays as written.
        return entries.sortedWith(compareByDescending<Entry> { it.updatedAt })
    }

    suspend fun syncHistory(remote: Boolean) {
        val resolveScope = this.scopes.resolveScope()
        if (resolveScope == "anon") {
            return
        }
        // Each step below commits its own updateState, so a failure part way through keeps the
        // steps already done.
        this.pendingMutex.withLock {
            // Sync failures are ignored; pending changes stay queued for the next attempt.
            runCatching {
                // A guest's ("anon") entries move to the signed-in scope first, so they are uploaded
                // below; then the scope's list is re-trimmed.
                this.updateState { state ->
                    val merged = HistoryTransform(resolveScope, this@TitleHistoryStore)(state) as State
                    merged.copy(entries = merged.entries + (resolveScope to limitEntries(merged.entries[resolveScope].orEmpty())))
                }
                // Uploads wait until the delete queue is drained, so a failing delete also holds
                // back uploads and the pull until a later sync. The pull runs only when the caller
                // asks for it and the uploads finished.
                if (this.deleteTitle(resolveScope)) {
                    val uploaded = this.uploadPending(resolveScope)
                    if (uploaded && remote) {
                        this.pullHistory(resolveScope)
                    }
                }
            }
        }
    }

    /**
     * Delete-all goes first; if it fails, nothing else is sent and false keeps every queued item.
     * The id list is a snapshot taken before the request.
     */
    suspend fun deleteTitle(scope: String): Boolean {
        if (this.loadState().pendingDeleteAll.contains(scope)) {
            val deleteAllResponse = kotlin.runCatching {
                api.historyDelete(mapOf("all" to true))
            }.getOrNull()
            if (deleteAllResponse == null || !deleteAllResponse.isSuccess) {
                return false
            }
            this.updateState { state -> state.copy(pendingDeleteAll = state.pendingDeleteAll - scope) }
        }
        val list = this.loadState().pendingRemoteDeletes[scope] ?: emptyList()
        if (list.isEmpty()) {
            return true
        }
        val deleteIdsResponse = kotlin.runCatching {
            api.historyDelete(mapOf("ids" to list))
        }.getOrNull()
        if (deleteIdsResponse == null || !deleteIdsResponse.isSuccess) {
            return false
        }
        this.updateState { state ->
            val remaining = state.pendingRemoteDeletes[scope].orEmpty() - list.toSet()
            state.copy(
                pendingRemoteDeletes = if (remaining.isEmpty()) {
                    state.pendingRemoteDeletes - scope
                } else {
                    state.pendingRemoteDeletes + (scope to remaining)
                }
            )
        }
        return true
    }

    // Uploads pending entries in batches of 50, at most 20 rounds.
    suspend fun uploadPending(scope: String): Boolean {
        var i = 0
        while (i < 20) {
            val list = this.loadState().entries[scope] ?: emptyList()
            val pending = list.filter { it.pendingSync }.take(50)
            if (pending.isEmpty()) {
                return true
            }
            val response = kotlin.runCatching {
                api.historyUpload(mapOf("items" to pending.map {
                    TitleHistoryDto(null, it.title, it.poster, it.source, it.episodeIndex, it.episodeName, it.totalEpisodeCount, it.positionMs / 1000.0, it.durationMs / 1000.0, it.isFinished, it.deviceId, it.deviceName, it.updatedAt / 1000.0).toUpload()
                }))
            }.getOrNull() ?: return false
            val data = response.data ?: return false
            if (!response.isSuccess) {
                return false
            }
            // Server ids are matched back by title. An entry whose title is missing from the
            // response keeps its old remoteId.
            val remoteIds = data.list.associate { it.title to it.id }
            this.updateState { state ->
                val uploaded = pending.toSet()
                val updated = state.entries[scope].orEmpty().map { entry ->
                    if (entry in uploaded) entry.copy(pendingSync = false, remoteId = remoteIds[entry.title] ?: entry.remoteId) else entry
                }
                state.copy(entries = state.entries + (scope to updated))
            }
            i++
        }
        return true
    }

    // Pulls up to 20 pages of 50 items and merges them into the local entries.
    suspend fun pullHistory(scope: String) {
        // complete becomes true only if a page reports hasMore false within 20 pages. Any failed
        // or empty response returns before local state is touched.
        var complete = false
        val pulled = ArrayList<TitleHistoryDto>()
        var p = 1
        while (p < 21) {
            val response = kotlin.runCatching {
                this.api.historyPull(p, 50)
            }.getOrNull() ?: return
            val data = response.data ?: return
            if (!response.isSuccess) {
                return
            }
            pulled.addAll(data.list)
            if (!data.hasMore) {
                complete = true
                break
            }
            p++
        }
        val remoteTitles = pulled.map { it.title }.toSet()
        this.updateState { state ->
            val local = state.entries[scope].orEmpty()
            val pendingTitles = local.filter { it.pendingSync }.map { it.title }.toSet()
            // A pending local entry always beats the server copy of the same title. On a complete
            // pull, local synced entries not on the server are dropped. Example: local A
            // (pending), B and C (synced), server A and B, complete: the result is local A plus
            // server B, and C is dropped.
            val kept = if (complete) {
                local.filter { it.pendingSync }
            } else {
                local.filter { it.pendingSync || it.title !in remoteTitles }
            }
            val merged = kept + pulled.filter { it.title !in pendingTitles }.map { it.toEntry() }
            state.copy(entries = state.entries + (scope to limitEntries(merged)))
        }
    }
}

/**
 * The server copy as a synced local entry: seconds become milliseconds (90.5 gives 90500), the
 * server id becomes the remote id, and the update time also stands for the creation time.
 */
internal fun TitleHistoryDto.toEntry(): TitleHistoryStore.Entry {
    // The DTO carries no sourceIndex or sourceName, so those take the Entry defaults, 0 and an
    // empty string. toLong drops any fraction of a millisecond.
    val updatedMs = (updatedAt * 1000.0).toLong()
    return TitleHistoryStore.Entry(
        title = title,
        poster = poster,
        source = source,
        episodeIndex = episodeIndex,
        episodeName = episodeName,
        totalEpisodeCount = totalEpisodeCount,
        positionMs = (positionSeconds * 1000.0).toLong(),
        durationMs = (totalDurationSeconds * 1000.0).toLong(),
        isFinished = isFinished,
        deviceId = deviceId,
        deviceName = deviceName,
        createdAt = updatedMs,
        updatedAt = updatedMs,
        remoteId = id,
        pendingSync = false
    )
}
