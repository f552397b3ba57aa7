/*
 * Shows feedback records in a paged list. The presenter is attached and asked for the first page
 * in onStart and detached in onStop, so the list starts again from the first page whenever the
 * screen returns to the foreground. Records come back through showRecords. A scroll listener built
 * with this activity is added to the list.
 */
package com.pelrarix.bwandroidvideo.ui.feature.helpfeedback

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.applyTopInsets
import app.feedback.injection.MyFeedbackPresenter
import app.feedback.injection.MyFeedbackScrollListener
import feedback.FeedbackRecordAdapter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.helpfeedback.FeedbackRecord
import com.pelrarix.bwandroidvideo.databinding.ActivityMyFeedbackBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyFeedbackActivity : Hilt_MyFeedbackActivity<ActivityMyFeedbackBinding>(), MyFeedbackContract.View {

    @Inject
    lateinit var presenter: MyFeedbackPresenter

    /**
     * Internal rather than private, so code elsewhere in the module can reach the adapter.
     */
    internal val adapter = FeedbackRecordAdapter(FeedbackRecordAdapter.DIFF_CALLBACK)

    override fun createBinding(): ActivityMyFeedbackBinding {
        return ActivityMyFeedbackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.mfRoot.applyTopInsets()
        binding.mfNavBar.setTitle(getString(R.string.title_my_feedback))
        binding.mfNavBar.onBackClick = { finish() }
        binding.mfList.layoutManager = LinearLayoutManager(this)
        binding.mfList.adapter = adapter
        binding.mfList.itemAnimator = null
        binding.mfList.addOnScrollListener(MyFeedbackScrollListener(this))
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        presenter.loadFirstPage()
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

    override fun showEmpty(show: Boolean) {
        binding.mfEmpty.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * Each call gives the adapter records as its whole new list, which is compared against the old
     * one through the DIFF_CALLBACK the adapter was built with.
     */
    override fun showRecords(records: List<FeedbackRecord>) {
        adapter.submitList(records)
    }
}
