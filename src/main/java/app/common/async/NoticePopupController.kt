package app.common.async

import app.notice.OverlayController
import javax.inject.Inject

/**
 * Holds the preload repository and overlay controller, both supplied by injection.
 */
class NoticePopupController @Inject constructor(
    val preloader: SplashChannelRepository,
    val noticePopupCoordinator: OverlayController,
)
