package app.playback.error

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** 播放失败上报队列 DataStore（批量发送的持久化缓冲）。 */
val Context.playFailureReportDataStore: DataStore<Preferences> by preferencesDataStore("play_failure_report")
