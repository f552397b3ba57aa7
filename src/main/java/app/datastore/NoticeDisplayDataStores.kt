/*
 * Gives any Context one Preferences DataStore, backed by the file named notice_display, which
 * NoticeDisplayStore reads shown timestamps from.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.noticeDisplayDataStore: DataStore<Preferences> by preferencesDataStore("notice_display")
