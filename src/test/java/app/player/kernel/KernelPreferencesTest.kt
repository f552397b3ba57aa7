package app.player.kernel

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KernelPreferencesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun storedKernelIsReadBackAndUnknownIdFallsBackToDefault() = runBlocking {
        val store = KernelPreferences(context)

        context.settingsDataStore.edit(SettingsEditAction(store, SpeedRange.IJK, null))
        assertEquals(SpeedRange.IJK, store.dataStore().first().range)

        context.settingsDataStore.edit { it[store.kernelIdKey] = "gone" }
        assertEquals(SpeedRange.DEFAULT, store.dataStore().first().range)
    }
}
