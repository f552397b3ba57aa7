package app.reward

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Sign-in changes as the reward delivery watches them: true once a session is saved. */
object AccountChanged {
    val connectedEvent =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
