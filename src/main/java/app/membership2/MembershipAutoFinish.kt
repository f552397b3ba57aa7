/*
 * Suspending block that waits 1500 ms and then finishes the membership activity; cancelling its
 * coroutine during the delay skips the finish.
 */
package app.membership2

import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MembershipAutoFinish(
    private val activity: MembershipActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500L)
        activity.finish()
    }
}
