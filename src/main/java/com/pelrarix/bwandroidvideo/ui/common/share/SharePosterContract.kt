/*
 * Pairs a view that shows and hides a loading state, then shows either a ShareLink or an error
 * message, with a presenter that takes a ShareLinkRequest and is told when the poster was saved to
 * the album.
 */
package com.pelrarix.bwandroidvideo.ui.common.share

import com.pelrarix.bwandroidvideo.core.model.share.ShareLink
import com.pelrarix.bwandroidvideo.core.model.share.ShareLinkRequest
import app.ui.presenter.BaseView

/**
 * 分享海报的契约：Presenter 加载分享链接，View 负责渲染 UI。
 */
interface SharePosterContract {

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showLink(link: ShareLink)
        fun showError(message: String)
    }

    interface Presenter {
        fun loadLink(request: ShareLinkRequest)
        fun onSavedToAlbum()
    }
}
