package com.pelrarix.bwandroidvideo.ui.feature.invite

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.invite.InvitePageData
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordItem
import com.pelrarix.bwandroidvideo.databinding.FragmentInviteBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import invite.InviteClipboardAction
import invite.InviteFragmentAction
import invite.InvitePresenter
import javax.inject.Inject
import toast.showToast

/**
 * The invite page, as a tab or inside [InviteActivity]: the user's code and link, progress toward
 * the reward tiers, the rules and the invite records, and binding an inviter's code.
 */
@AndroidEntryPoint
class InviteFragment : Hilt_InviteFragment<FragmentInviteBinding>(), InviteContract.View {

    @Inject lateinit var presenter: InvitePresenter

    /** The last page shown; sharing reads the link and share text from it. */
    var pageData: InvitePageData? = null
        private set

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteBinding =
        FragmentInviteBinding.inflate(inflater, container, false)

    override fun initView() {
        val b = bindingOrNull ?: return
        b.inviteHeader.onBackTap = { InviteFragmentAction(this, 1).invoke() }
        b.inviteHeader.onHaveCodeTap = { InviteFragmentAction(this, 2).invoke() }
        b.invitePrimaryAction.onPrimaryTap = { InviteFragmentAction(this, 3).invoke() }
        b.inviteCodeCard.onCopyCode = InviteClipboardAction(this, 0)
        b.inviteCodeCard.onCopyLink = InviteClipboardAction(this, 1)
        b.inviteRecordSection.onLoadMoreTap = { InviteFragmentAction(this, 4).invoke() }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onResume() {
        super.onResume()
        // The page loads once the login state is read; a logged-out user is sent to login.
        presenter.onPageVisible()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun showPage(data: InvitePageData, progress: Float) {
        pageData = data
        val b = bindingOrNull ?: return
        val mine = data.mine
        b.inviteCodeCard.inviteCode = mine?.inviteCode.orEmpty()
        b.inviteCodeCard.inviteLink = mine?.inviteLink.orEmpty()
        b.inviteProgress.progressFraction = progress
        b.inviteProgress.updateTrackWidth()
        // One line a rule; the list is rebuilt whenever the page is shown.
        val rules = data.config?.rulesText.orEmpty()
        val list = b.inviteRules.binding.inviteRulesList
        list.removeAllViews()
        rules.forEach { rule -> list.addView(TextView(requireContext()).apply { text = rule }) }
        b.inviteRules.isVisible = rules.isNotEmpty()
    }

    override fun showRecords(records: List<InviteRecordItem>, hasMore: Boolean) {
        bindingOrNull?.inviteRecordSection?.showRecords(records, hasMore)
    }

    /** The spinner over the page while the presenter fetches the config and the user's status. */
    override fun showLoading() {
        view?.findViewById<View>(R.id.invite_loading)?.isVisible = true
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.invite_loading)?.isVisible = false
    }

    override fun showError(message: String) = showToast(this, message)

    override fun navigateToLogin() = startActivity(Intent(requireContext(), LoginActivity::class.java))

    override fun showBindEmptyError() {
        requireContext().showToast(R.string.invite_bind_code_empty)
    }

    override fun showBindSuccess(rewardLabel: String) =
        showToast(this, getString(R.string.invite_bind_success, rewardLabel))
}
