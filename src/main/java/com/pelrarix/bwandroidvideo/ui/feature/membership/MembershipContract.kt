package com.pelrarix.bwandroidvideo.ui.feature.membership

import app.membership2.MembershipPageState
import app.ui.presenter.BaseView

/**
 * The membership page: the presenter loads tiers, plans and the user's status and owns the
 * selection and the agreement flag; the view renders each state and prompts on a refused purchase.
 */
interface MembershipContract {
    interface View : BaseView {
        fun render(state: MembershipPageState)

        fun showLoading()

        fun hideLoading()

        fun showError(message: String)

        fun showLoadFailed()

        fun navigateToLogin()

        fun promptAgreementRequired()

        fun promptInvalidPlan()

        fun showPurchaseSuccess(message: String?)
    }

    interface Presenter {
        fun onAgreementToggled()

        fun onPlanSelected(packageId: Int)

        fun onPurchaseClicked()

        fun onReturnFromLogin()

        fun onTierSelected(index: Int)

        fun retry()
    }
}
