package app.videodetail.share

import app.sharepost.SharePosterController
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailInfo
import panelmotion.PanelMotion

/**
 * Opens the detail page's share poster in the side panel (ActionFunction0 kind 20): the poster of
 * [detailInfo] with the link [buildShareLinkRequest] makes, through [posterController].
 */
class SharePosterLauncher internal constructor(
    val detailInfo: () -> VideoDetailInfo?,
    val buildShareLinkRequest: (VideoDetailInfo) -> ShareLinkRequest,
    internal val posterController: SharePosterController,
    val motion: PanelMotion,
)
