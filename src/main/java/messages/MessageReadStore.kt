package messages

import android.content.Context
import javax.inject.Inject

/** Read state of the messages, on the application context. The singleton component builds it (binding 193) for the message syncer. */
class MessageReadStore @Inject constructor(
    context: Context,
)
