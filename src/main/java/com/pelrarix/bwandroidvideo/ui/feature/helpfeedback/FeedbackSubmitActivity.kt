/*
 * Screen for writing and sending feedback: typed text and the submit button are passed straight to
 * the injected presenter, and the presenter answers through the View methods here. The presenter
 * is attached in onStart and detached in onStop, so it can call back only while the screen is
 * started. The loading calls do nothing. A success shows a toast and closes the screen, an
 * empty-content error shows a toast, and other errors go to showMessage.
 */
package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback

import app.ui.applyBottomInsets
import app.ui.applyTopInsets
import app.feedback.injection.FeedbackSubmitPresenter
import toast.showToast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityFeedbackSubmitBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedbackSubmitActivity : Hilt_FeedbackSubmitActivity<ActivityFeedbackSubmitBinding>(), FeedbackSubmitContract.View {

    @Inject
    lateinit var presenter: FeedbackSubmitPresenter

    override fun createBinding(): ActivityFeedbackSubmitBinding {
        return ActivityFeedbackSubmitBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.fsRoot.applyTopInsets()
        binding.fsSubmitContainer.applyBottomInsets()
        binding.fsNavBar.setTitle(getString(R.string.title_submit_feedback))
        binding.fsNavBar.onBackClick = { finish() }
        // Every text change is forwarded, so the presenter already holds the latest content when
        // submit is pressed.
        binding.fsInput.onTextChanged = { presenter.onContentChanged(it) }
        binding.fsSubmit.setOnClickListener { presenter.submit() }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    override fun showEmptyContentError() {
        showToast(R.string.feedback_submit_empty_error)
    }

    override fun showSubmitSuccess() {
        showToast(R.string.feedback_submit_success)
        finish()
    }

    override fun showError(message: String) {
        showMessage(R.string.common_network_error, message)
    }
}
