/*
 * Shows the messages of one category, each list ending in a load-more footer. initView reads the
 * category and entry type, wires up the matching adapter, skeleton and infinite-scroll listener,
 * and binds the presenter. initData attaches the presenter and starts it, and onDestroy detaches
 * it. The presenter pushes rows, load-more state, empty state and errors back through the View
 * methods, and clicks on rows come back as openBroadcastDetail or routeInteraction.
 */
package com.pelrarix.bwandroidvideo.ui.feature.message

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.common.state.LoadMoreAdapter
import app.common.state.LoadState
import app.media.helpers.AppUtils
import app.message.list.BroadcastMessageAdapter
import app.message.list.InteractionMessageAdapter
import app.ui.applyTopInsets
import app.videodetail.FadeOutLayout
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType
import com.pelrarix.bwandroidvideo.core.model.message.MessageTargetType
import com.pelrarix.bwandroidvideo.databinding.ActivityMessageListBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import messageui.InfiniteScrollListener
import messageui.ItemClickHandler
import messageui.ListArgumentProvider
import messageui.MessageListPresenter
import videodetail.VideoDetailLauncher

/**
 * 消息列表：按分类显示。
 * - 互动（entryType == INTERACTION）→ [InteractionMessageAdapter]
 * - 其它 entryType → [BroadcastMessageAdapter]，整块列表带背景色与上下内边距
 */
@AndroidEntryPoint
class MessageListActivity :
    Hilt_MessageListActivity<ActivityMessageListBinding>(),
    MessageListContract.View {

    @Inject
    lateinit var presenter: MessageListPresenter

    private val loadMoreAdapter = LoadMoreAdapter()
    /**
     * Intent extras are read lazily on first access, once the intent is available; a missing title
     * or category becomes an empty string.
     */
    private val channelTitle by lazy { intent.getStringExtra("title").orEmpty() }
    private val entryType: MessageEntryType by lazy {
        // Resolved once; the cast throws if the provider returns anything other than a
        // MessageEntryType.
        ListArgumentProvider(this, 1).invoke() as MessageEntryType
    }
    internal val categoryKey by lazy { intent.getStringExtra("category").orEmpty() }

    /**
     * Both adapters are lazy, so initView creates only the one that matches entryType. The clock
     * is passed as a reference to nowSec rather than as a fixed time.
     */
    private val interactionAdapter: InteractionMessageAdapter by lazy {
        InteractionMessageAdapter(
            clock = ::nowSec,
            clickHandler = ItemClickHandler(this, 1),
        )
    }

    private val broadcastAdapter: BroadcastMessageAdapter by lazy {
        BroadcastMessageAdapter(
            clock = ::nowSec,
            clickHandler = ItemClickHandler(this, 0),
        )
    }

    private lateinit var skeletonController: SkeletonController

    override fun initView() {
        binding.mlNavContainer.applyTopInsets()
        binding.mlBack.setOnClickListener { finish() }
        binding.mlTitle.text = channelTitle
        binding.mlList.layoutManager = LinearLayoutManager(this)
        binding.mlList.itemAnimator = null

        if (entryType == MessageEntryType.INTERACTION) {
            // The load-more adapter comes second in the ConcatAdapter, so its footer row follows
            // every content row.
            binding.mlList.adapter = ConcatAdapter(interactionAdapter, loadMoreAdapter)
        } else {
            // 广播列表：整块背景色 + 上下内边距
            binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.list_background))
            val endPad = resources.getDimensionPixelSize(R.dimen.space_12)
            binding.mlList.setPadding(0, endPad, 0, endPad)
            binding.mlList.adapter = ConcatAdapter(broadcastAdapter, loadMoreAdapter)
        }

        // 按 entryType 挑骨架
        val skeletonRes = if (entryType == MessageEntryType.INTERACTION) R.layout.skeleton_message_list else R.layout.skeleton_message_broadcast_list
        skeletonController = SkeletonController(binding.mlContent, skeletonRes)

        binding.mlList.addOnScrollListener(InfiniteScrollListener(this))
        // bind hands the resolved key and type to the presenter; start itself is issued from
        // initData.
        presenter.bind(categoryKey, entryType)
    }

    override fun createBinding(): ActivityMessageListBinding = ActivityMessageListBinding.inflate(layoutInflater)

    override fun initData() {
        presenter.attach(this)
        presenter.start()
    }

    override fun onDestroy() {
        (skeletonController.overlay as FadeOutLayout?)?.removeFromParent()
        skeletonController.overlay = null
        presenter.detach()
        super.onDestroy()
    }

    // region view

    override fun showLoading() = skeletonController.setLoading(true)

    override fun hideLoading() = skeletonController.setLoading(false)

    override fun renderInteractions(items: List<InteractionMessageItem>) {
        interactionAdapter.submitList(items)
    }

    override fun renderBroadcasts(items: List<BroadcastMessageItem>) {
        broadcastAdapter.submitList(items)
    }

    override fun renderLoadMoreState(state: LoadState) = loadMoreAdapter.setState(state)

    override fun showEmpty(show: Boolean) {
        binding.mlEmpty.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun openBroadcastDetail(item: BroadcastMessageItem) {
        // Passes this list's channel title along with the item's fields. BroadcastDetailActivity
        // prefers content_html when it is non-empty, otherwise escapes content_text, and reads
        // created_at as seconds.
        startActivity(
            Intent(this, BroadcastDetailActivity::class.java)
                .putExtra("channel", channelTitle)
                .putExtra("title", item.title)
                .putExtra("content_text", item.contentText)
                .putExtra("content_html", item.contentHtml)
                .putExtra("created_at", item.createdAtSec),
        )
    }

    override fun routeInteraction(item: InteractionMessageItem) {
        // With no target, the actor's profile opens only when userId > 0. VIDEO opens target.id.
        // COMMENT and DANMAKU open their videoId and do nothing when it is null. USER opens
        // target.id only when it is positive. For example, a DANMAKU target with videoId 42
        // launches video 42.
        when (val target = item.target) {
            null -> item.actor.userId.takeIf { it > 0 }
                ?.let { startActivity(AppUtils.createUserDetailIntent(this, it)) }
            else -> when (target.type) {
                MessageTargetType.VIDEO -> VideoDetailLauncher.launch(this, target.id.toLong())
                MessageTargetType.COMMENT,
                MessageTargetType.DANMAKU,
                -> target.videoId?.let { VideoDetailLauncher.launch(this, it.toLong()) }
                MessageTargetType.USER -> target.id.takeIf { it > 0 }
                    ?.let { startActivity(AppUtils.createUserDetailIntent(this, it)) }
            }
        }
    }

    override fun showError(message: String) = showToast(R.string.error, message)

    /** Current time in seconds; the list rows show their age against it. */
    fun nowSec(): Long = System.currentTimeMillis() / 1000

    companion object {
    }
}
