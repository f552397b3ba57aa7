package messages

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject

private val Context.messageReadDataStore: DataStore<Preferences> by preferencesDataStore(name = "message_read")

/** Read state of the messages, on the application context. The singleton component builds it (binding 193) for the message syncer. */
class MessageReadStore @Inject constructor(
    context: Context,
) {
    /** Holds the newest broadcast time the user has seen (MessageSyncer.LATEST_TIME_KEY). */
    val dataStore: DataStore<Preferences> = context.applicationContext.messageReadDataStore
}
