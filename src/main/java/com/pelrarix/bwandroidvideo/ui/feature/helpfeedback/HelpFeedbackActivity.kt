/*
 * Help and feedback screen: an FAQ list with expandable rows, plus header entries for viewing past
 * feedback and writing new feedback. Clicks go to the injected presenter, which answers through
 * the View methods to fill the list, toggle the empty view, show errors or start another screen.
 * The presenter is attached and asked to load in onStart and detached in onStop, so the FAQ is
 * loaded again each time the screen returns to the foreground.
 */
package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.applyTopInsets
import app.feedback.injection.HelpFaqRow
import app.feedback.injection.HelpFeedbackPresenter
import feedback.HelpFeedbackAdapter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityHelpFeedbackBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HelpFeedbackActivity : Hilt_HelpFeedbackActivity<ActivityHelpFeedbackBinding>(), HelpFeedbackContract.View {

    @Inject
    lateinit var presenter: HelpFeedbackPresenter

    // The presenter is injected later, so it is only read when a row is toggled.
    private val adapter = HelpFeedbackAdapter { presenter.toggleExpand(it) }

    override fun createBinding(): ActivityHelpFeedbackBinding {
        return ActivityHelpFeedbackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.hfNavContainer.applyTopInsets()
        binding.hfNavBar.setTitle(getString(R.string.title_help_feedback))
        binding.hfNavBar.onBackClick = { finish() }
        binding.hfHeader.onMyFeedbackClick = { presenter.onMyFeedbackClicked() }
        binding.hfHeader.onSubmitFeedbackClick = { presenter.onSubmitFeedbackClicked() }
        binding.hfFaqList.layoutManager = LinearLayoutManager(this)
        binding.hfFaqList.adapter = adapter
        // With no item animator, the full rebind from renderFaq shows no change animations.
        binding.hfFaqList.itemAnimator = null
        binding.hfFaqList.isNestedScrollingEnabled = false
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        presenter.load()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    override fun showError(message: String) {
        showMessage(R.string.common_network_error, message)
    }

    /**
     * Replaces the adapter's rows with the entries of rows and rebinds every item. An empty list
     * leaves the list blank, because the separate empty view is set only by showEmpty.
     */
    override fun renderFaq(rows: List<HelpFaqRow>) {
        adapter.items.clear()
        adapter.items.addAll(rows)
        adapter.notifyDataSetChanged()
    }

    override fun showEmpty(show: Boolean) {
        binding.hfEmpty.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun openMyFeedback() {
        startActivity(Intent(this, MyFeedbackActivity::class.java))
    }

    override fun openSubmitFeedback() {
        startActivity(Intent(this, FeedbackSubmitActivity::class.java))
    }

    override fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
