package app.attestation

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** preference DataStore: ReportedVersionStore 读版本号, ProbeRunner 写版本号. */
val Context.attestProbeDataStore: DataStore<Preferences> by preferencesDataStore("attest_probe")
