/*
 * Reads the marker that ProbeRunner writes, which decides whether the probe has already run.
 */
package app.attestation

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * 用 DataStore 存取已跑过设备探测的 app 版本号 (versionCode), 同一版本不重复跑.
 */
open class ReportedVersionStore @Inject constructor(
    @ApplicationContext val context: Context,
) {
    val versionCodeKey: Preferences.Key<Int> = intPreferencesKey("reported_version_code")

    open suspend fun readReportedVersionCode(): Int? {
        // Takes the current DataStore snapshot; null means nothing has been written yet.
        return context.attestProbeDataStore.data.first()[versionCodeKey]
    }

}
