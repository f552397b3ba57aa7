package com.pelrarix.bwandroidvideo.externalsource.title

import kotlinx.coroutines.CoroutineScope
import java.io.File

class TitleHistorySaveContinuation(
    private val scope: CoroutineScope,
    private val store: TitleHistoryStore,
    private val state: TitleHistoryStore.State
) {
    // Writes the state to a temporary file first, then moves it over the history file.
    fun save(): Result<Unit> = runCatching {
        val target = store.historyFile
        // Kept beside the target so the rename stays in one directory.
        val temp = File(target.parentFile, "${target.name}.tmp")
        val json = store.stateAdapter.value.toJson(state)
        temp.writeText(json)

        // A failed rename removes the temp file; write errors end up in the returned Result.
        if (!temp.renameTo(target)) {
            temp.delete()
            error("Could not move ${temp.name} over ${target.name}")
        }
    }
}
