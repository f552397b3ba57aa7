/*
 * Groups the splash preloader and notice popup gate, injected together, for preload coroutines.
 */
package app.common.async

import app.notice.NoticePopupGate
import javax.inject.Inject

class NoticePopupController @Inject constructor(
    val preloader: SplashChannelRepository,
    val noticePopupCoordinator: NoticePopupGate,
)
