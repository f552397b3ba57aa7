/*
 * Declares the play_reward_gate preferences DataStore as a Context extension; the delegate keeps
 * one shared instance.
 */
package app.reward.gate

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.playGateDataStore: DataStore<Preferences> by preferencesDataStore(name = "play_reward_gate")
