package app.net

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries session-ending events from the network layer to the app and the open screens.
 * tryEmit never fails: with no room the oldest undelivered event is dropped.
 */
@Singleton
class ActivityNavigator @Inject constructor() {
    val flow = MutableSharedFlow<LogoutReason>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
}
