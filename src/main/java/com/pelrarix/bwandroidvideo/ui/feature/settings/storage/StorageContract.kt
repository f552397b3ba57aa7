/*
 * Pairs the storage screen's view with its presenter. The view shows loading state, byte counts, a
 * cleared-bytes result and error text, and the presenter recalculates sizes and clears the cache.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.storage

import app.ui.presenter.BaseView

interface StorageContract {

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showCacheSize(bytes: Long)
        fun showCacheCleared(clearedBytes: Long)
        fun showDownloadedVideoSize(bytes: Long)
        fun showError(message: String)
    }

    interface Presenter {
        fun recalculate()
        fun clearCache()
    }
}
