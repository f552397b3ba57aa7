/*
 * Pairs a presenter that loads a promo with a view that shows loading, the loaded AdPromo, or an
 * error message.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo

import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromo
import app.ui.presenter.BaseView

interface DetailPromoContract {

    interface Presenter {
        /** プロモを読み込む。 */
        fun load()
    }

    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showPromo(promo: AdPromo)
        fun showError(message: String)
    }
}
