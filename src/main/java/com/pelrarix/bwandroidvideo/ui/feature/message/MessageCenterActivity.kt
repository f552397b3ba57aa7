/*
 * Shows the list of message categories and opens the matching list screen when one is tapped. The
 * injected presenter is attached and asked to load in onStart and detached in onStop. This means
 * categories reload each time the screen returns to the foreground, and the presenter holds no
 * view while the screen is stopped. The presenter calls back through the View methods to toggle
 * the skeleton, submit categories, navigate or report errors.
 */
package com.pelrarix.bwandroidvideo.ui.feature.message

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.message.list.MessageCategoryAdapter
import app.ui.applyTopInsets
import app.videodetail.FadeOutLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary
import com.pelrarix.bwandroidvideo.databinding.ActivityMessageCenterBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import messageui.MessageCenterPresenter

@AndroidEntryPoint
class MessageCenterActivity :
    Hilt_MessageCenterActivity<ActivityMessageCenterBinding>(),
    MessageCenterContract.View {

    @Inject
    lateinit var presenter: MessageCenterPresenter
    /**
     * The click lambda reads presenter only when it is invoked, so building the adapter at
     * construction, before injection sets presenter, does not touch it. The cast throws if the
     * adapter ever passes a different type.
     */
    private val adapter = MessageCategoryAdapter(
        listener = { presenter.onCategoryClick(it as MessageCategorySummary) },
    )
    private lateinit var skeletonController: SkeletonController

    override fun initView() {
        binding.msgNavContainer.applyTopInsets()
        binding.msgBack.setOnClickListener { finish() }
        // initView must have run before onDestroy, which reads skeletonController without a check.
        skeletonController = SkeletonController(binding.msgContent, R.layout.skeleton_message_center)
        binding.msgList.layoutManager = LinearLayoutManager(this)
        binding.msgList.adapter = adapter
        // With no item animator, a resubmitted list swaps its rows without change animations.
        binding.msgList.itemAnimator = null
    }

    override fun createBinding(): ActivityMessageCenterBinding = ActivityMessageCenterBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        // Attaching comes before load so the view is already set when loading begins.
        presenter.attach(this)
        presenter.load()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    // region view

    override fun showLoading() = skeletonController.setLoading(true)

    override fun hideLoading() = skeletonController.setLoading(false)

    override fun renderCategories(items: List<MessageCategorySummary>) {
        adapter.submitList(items)
        binding.msgList.visibility = View.VISIBLE
    }

    /**
     * Both category kinds open MessageListActivity with the same three extras; that screen reads
     * its title and category key from the "title" and "category" extras.
     */
    override fun openBroadcastList(entry: MessageCategorySummary) {
        startActivity(
            Intent(this, MessageListActivity::class.java)
                .putExtra("category", entry.key)
                .putExtra("entry_type", entry.entryType.raw)
                .putExtra("title", entry.title),
        )
    }

    override fun openInteractionList(entry: MessageCategorySummary) {
        startActivity(
            Intent(this, MessageListActivity::class.java)
                .putExtra("category", entry.key)
                .putExtra("entry_type", entry.entryType.raw)
                .putExtra("title", entry.title),
        )
    }

    override fun showError(message: String) = showToast(R.string.error, message)

    override fun navigateToLogin() {
        // The login screen is started on top; this activity is not finished.
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onDestroy() {
        (skeletonController.overlay as FadeOutLayout?)?.removeFromParent()
        skeletonController.overlay = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
