/*
 * Shows a video's comments in a full-window dialog whose layout is picked by the "side" argument:
 * a dark side panel driven by a CommentSheetBinder, or a bottom sheet sized to 60% of the screen
 * height and driven by BottomSheetBehavior. The presenter is attached in onStart and detached in
 * onStop. While attached, it sends rows, counts, load states and report results back through the
 * VideoCommentsContract.View methods. The back key goes through requestClose. onDismiss and
 * onDestroyView both funnel into resetSheetAndNotify, and the isDismissing flag lets that run only
 * once. Outside callers are reached through findListener.
 */
package app.tellato.comment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import app.videodetail.comment.VideoCommentRow
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.databinding.DialogTellaToCommentBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment.VideoCommentsContract
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.common.helpers.Helpers
import app.common.state.LoadMoreAdapter
import app.common.state.LoadState
import app.network.client.showToast
import app.banner.preview.LayoutSyncPreDrawListener
import app.tellato.TickRunnable
import app.tellato.VideoDetailController
import app.tellato.WindowLayoutHelper
import app.support.AppHelpers
import app.videodetail.comment.CommentAdapter
import app.videodetail.comment.PlayerController
import app.videodetail.comment.VideoCommentsPresenter
import app.calendar.style.CalendarItemStyle
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import java.util.Locale

/**
 * Hilt fills presenter when the fragment attaches, so it is ready before onViewCreated and onStart
 * use it.
 */
@AndroidEntryPoint
class CommentDialogFragment : TellaToCommentSheetBase(), VideoCommentsContract.View {

    companion object {
        /** The side sheet's row styler: with it the rows take the sheet's text sizes. */
        internal val DIFF_CALLBACK = CalendarItemStyle(0)
    }

    /** Told of the sheet's moves, count changes and dismissal; set by whoever opens the sheet. */
    var listener: InputNotifier? = null

    /**
     * Set only between onCreateView and onDestroyView; presenter callbacks read it with ?. so that
     * they do nothing once the view is gone.
     */
    internal var binding: DialogTellaToCommentBinding? = null

    /**
     * Bound to the view only from onStart to onStop, so results that arrive while stopped are not
     * delivered here.
     */
    @Inject lateinit var presenter: VideoCommentsPresenter

    /**
     * Built on first use, which in side mode is the title update in onViewCreated. The cast throws
     * if kind 0 yields anything other than a CommentAdapter.
     */
    internal val commentAdapter by lazy { CommentSheetFunction(this, 0).invoke() as CommentAdapter }

    /**
     * Placed after the comments in the ConcatAdapter, so it shows as a footer whose state comes
     * from renderLoadMoreState.
     */
    private val loadMoreAdapter = LoadMoreAdapter()

    /**
     * 侧边面板的展开/收起动画控制器，关闭时需复位它写入的临时态。
     */
    internal var expandAnimator: TickRunnable? = null

    /**
     * No real width equals MIN_VALUE, so the first pre-draw always requests a sheet layout. After
     * that, layout is requested only when the root width changes. Returning true lets the frame
     * draw. The bottom sheet registers [sheetFitListener] instead, which keeps the sheet's last
     * screen top here.
     */
    internal var lastWidth = Integer.MIN_VALUE

    /**
     * Registered only in side mode and removed in onDestroyView. Example: a rotation changes the
     * root width from 1080 to 2340, so the sheet is laid out once again; later frames at 2340 skip
     * the request.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        val j1 = binding ?: return@OnPreDrawListener true
        val w = j1.commentRoot.width
        if (w != lastWidth) {
            lastWidth = w
            j1.commentSheet.requestLayout()
        }
        true
    }

    /** Tells the listener how far the bottom sheet is up, so the card above it fits (kind 2). */
    private val sheetFitListener = LayoutSyncPreDrawListener(this, 2)

    // 保存 sheet 引用，供返回键和内外点击统一关闭控制
    @JvmField internal var sheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Never reset to false, so the listener's onDismiss fires at most once per fragment instance,
     * whichever of onDismiss or onDestroyView comes first.
     */
    private var isDismissing = false

    /** 侧边模式下的输入框状态控制器 */
    private var inputController: CommentSheetBinder? = null

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was created
     * without arguments, and a missing key selects the bottom sheet.
     */
    internal val isSideMode: Boolean
        get() = requireArguments().getBoolean("side", false)

    /**
     * A parent fragment that implements InputNotifier wins, even when the listener field is also
     * set.
     */
    internal fun findListener(): InputNotifier? =
        (parentFragment as? InputNotifier)
            ?: listener

    /** Side mode is always dark (see onCreateDialog). */
    internal fun isDarkTheme(): Boolean = isSideMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation from saved state the dialog closes at once; listener and expandAnimator
        // are plain properties and start out null on the new instance.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Side mode wraps the activity in the comment theme and forces the night bits of uiMode
        // while keeping the other bits. Example: 0x11 (normal, not night) becomes 0x21.
        val ctx = if (isSideMode) {
            val base = requireActivity()
            android.view.ContextThemeWrapper(base, R.style.Theme_ShowBoxAndroidVideo_Comment).apply {
                val config = android.content.res.Configuration()
                config.uiMode = (base.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK.inv()) or android.content.res.Configuration.UI_MODE_NIGHT_YES
                applyOverrideConfiguration(config)
            }
        } else {
            requireContext()
        }
        // Back presses on the dialog go to requestClose, so an open report panel closes before the
        // whole dialog does.
        return ComponentDialog(ctx, R.style.Theme_ShowBoxAndroidVideo_Comment).also { dialog ->
            dialog.onBackPressedDispatcher.addCallback(dialog) {
                requestClose()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; DialogFragment places the returned root into the dialog.
        binding = DialogTellaToCommentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Order matters: animations stop and observers are removed while binding is still set,
     * listeners are told, and only then are the references cleared.
     */
    override fun onDestroyView() {
        // The running slide animations are stopped before the controller reference is dropped.
        inputController?.let { ctrl ->
            ctrl.sheetHelper.delegate.release()
            ctrl.safeModeBehavior.animator.release()
        }
        inputController = null
        // 清理 onViewCreated 注册的 ViewTreeObserver 回调
        binding!!.commentRoot.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        binding!!.commentRoot.viewTreeObserver.removeOnPreDrawListener(sheetFitListener)
        resetSheetAndNotify()
        sheetBehavior = null
        binding = null
        super.onDestroyView()
    }

    /** 对话框关闭时复位并通知 */
    override fun onDismiss(dialog: DialogInterface) {
        // This can run before or after onDestroyView; the isDismissing guard keeps the reset and
        // the notification from happening twice.
        super.onDismiss(dialog)
        resetSheetAndNotify()
    }

    /** 公共关闭逻辑：onDismiss 和 onDestroyView 都会调用 */
    private fun resetSheetAndNotify() {
        if (isDismissing) {
            return
        }
        isDismissing = true
        // 侧边模式：停掉动画并复位渲染变换
        if (isSideMode) {
            // The animator is first driven back to 0. Kind 0 means its target is a
            // VideoDetailController; any other kind is cast to PlayerController. In both cases the
            // back-reference is cleared and the player's render transform is set to (1, 0, 0).
            expandAnimator?.animateTo(0f)
            expandAnimator?.let { animator ->
                when (animator.kind) {
                    0 -> {
                        val controller = animator.target as VideoDetailController
                        controller.app = null
                        controller.player.setRenderTransform(1f, 0f, 0f)
                    }
                    else -> {
                        val helper = (animator.target as PlayerController).progressTracker
                        helper.callback = null
                        helper.player.setRenderTransform(1f, 0f, 0f)
                    }
                }
            }
        }
        // The listener is told last, after the player transform has been restored.
        findListener()?.onDismiss()
    }

    /**
     * 关闭请求：举报面板开着时先关举报面板，否则收起输入栏并关闭评论面板。返回键也走这里。
     */
    internal fun requestClose() {
        // Close order: an open report panel, then the input bar, then the side panel slides out
        // and dismisses, else the bottom sheet is hidden, else the dialog is dismissed at once.
        val j1 = binding ?: return
        // 举报面板优先响应
        val panel = inputController?.safeModeBehavior
        if (panel != null && panel.selectedComment != null) {
            panel.selectedComment = null
            panel.animateVisibility(false)
            return
        }
        j1.commentInputBar.hideInput()
        val ctrl = inputController
        if (ctrl != null) {
            ctrl.sheetHelper.animateSlide(false) { dismissAllowingStateLoss() }
            return
        }
        val behavior = sheetBehavior
        // Hiding animates the sheet down, and the HIDDEN callback set in onViewCreated then
        // dismisses. Before the sheet's first layout there is nothing to animate, so the dialog is
        // dismissed directly.
        if (behavior != null && j1.commentSheet.isLaidOut) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 激活输入栏（可带回复目标）。
     */
    override fun activateInput(sourceText: String?, replyParentId: Int?) {
        // Does nothing once the view is destroyed; otherwise the bar shows the reply target text
        // and parent id.
        val j1 = binding ?: return
        j1.commentInputBar?.showReplyTarget(sourceText, replyParentId)
    }

    /**
     * 收起输入栏。
     */
    override fun collapseInput() {
        val j1 = binding ?: return
        j1.commentInputBar?.hideInput()
    }

    override fun onStart() {
        super.onStart()
        // 透明状态栏 — 让内容延伸到系统栏后面
        dialog?.window?.apply {
            // A transparent background and a full-screen window make commentRoot cover the whole
            // screen, which the bottom mode's outside-tap close relies on.
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            // No window animation; the sheet and side panel animate themselves.
            setWindowAnimations(0)
            // 去掉背景变暗，由窗口自行绘制系统栏背景
            clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION") statusBarColor = android.graphics.Color.TRANSPARENT
            @Suppress("DEPRECATION") navigationBarColor = android.graphics.Color.TRANSPARENT
            // 键盘弹起时把整个内容面板推起来
            setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // With decor fitting off, the system bar and keyboard insets reach the input bar's
            // inset listener below instead of padding the window.
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(this, false)
            // API 29+ 去掉系统栏的强制对比度遮罩
            if (Build.VERSION.SDK_INT >= 29) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
            if (Build.VERSION.SDK_INT >= 28) {
                // The attributes are reassigned so that the changed copy is written back to the
                // window.
                attributes = attributes.apply {
                    WindowLayoutHelper.applyLayoutAttributes(this)
                }
            }
            // 根据亮暗主题设置 WindowInsetsController 的图标颜色
            val isNight = (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
            val insetsController = androidx.core.view.WindowCompat.getInsetsController(this, decorView)
            // Status bar icons always stay light (false); navigation bar icons turn dark only in
            // light mode.
            insetsController.isAppearanceLightStatusBars = false
            insetsController.isAppearanceLightNavigationBars = !isNight
            // 侧边模式：隐藏系统 bar（滑动时临时显示）
            if (isSideMode) {
                insetsController.systemBarsBehavior =2 // BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                insetsController.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            }
        }
        // Attached on every start, so a dialog that returns from the background gets its view
        // callbacks again.
        presenter.attach(this)
        presenter.loadFirstPageIfNeeded()
    }

    override fun onStop() {
        // Detached before super.onStop so no view updates are delivered while stopped.
        presenter.detach()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.videoId = requireArguments().getLong("video_id")
        // The count from the arguments is shown until the presenter reports a fresh one through
        // showCommentCount.
        commentCount = requireArguments().getInt("comment_count", 0)
        updateCommentTitle(commentCount)

        if (isSideMode) {
            // The decor view can still be 0 wide before the window lays out, so the display width
            // is used as a fallback.
            val screenWidth = requireActivity().window.decorView.width.takeIf { it > 0 }
                ?: resources.displayMetrics.widthPixels
            // The report callback casts its untyped arguments, so the panel must pass a
            // VideoCommentItem, a VideoCommentReportReason and a String or null.
            inputController = CommentSheetBinder(
                binding!!, screenWidth,
                CommentSheetFunction(this, 1),
                ::requestClose,
                CommentSheetFunction(this, 1),
                { item, reason, desc -> presenter.submitReport((item as VideoCommentItem).id, reason as VideoCommentReportReason, desc as String?) },
            )
        } else {
            // 底部 Sheet：60% 屏高，点外/关闭按钮/返回关闭
            // 动态设置 Sheet 高度 = 屏高 60%
            val sheet = binding!!.commentSheet
            val lp = sheet.layoutParams
            val screenHeight = requireActivity().window.decorView.height.takeIf { it > 0 }
                ?: resources.displayMetrics.heightPixels
            // Example: a 2400 px tall decor view gives a 1440 px sheet.
            lp.height = (screenHeight * 0.60f).toInt()

            val behavior = BottomSheetBehavior.from(sheet)
            behavior.isHideable = true
            behavior.skipCollapsed = true
            // The sheet starts hidden so that the later switch to EXPANDED animates it up;
            // skipCollapsed keeps it from stopping halfway.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN

            // 监听 Sheet 状态变化 — HIDDEN 状态 = 用户关闭
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any move to HIDDEN, by dragging or by code, ends the dialog.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismissAllowingStateLoss()
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            sheetBehavior = behavior

            // 确保 Sheet 布局完成后再展开，单次触发避免无限循环
            if (!sheet.isLaidOut || sheet.isLayoutRequested) {
                sheet.addOnLayoutChangeListener(object : android.view.View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, l2: Int, t2: Int, r2: Int, b2: Int) {
                        if (v.height > 0) {
                            v.removeOnLayoutChangeListener(this)
                            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                })
            } else {
                sheet.post { sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }
            }

            // 点击 Root（面板区域以外）— 直接关闭
            binding!!.commentRoot.setOnClickListener {
                // Hides the sheet the same way dragging it down would, so the HIDDEN callback does
                // the dismiss.
                sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            // 关闭按钮
            binding!!.commentClose.setOnClickListener {
                sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }

        val j1 = binding!!

        // 列表
        binding!!.commentList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.commentList.adapter = ConcatAdapter(commentAdapter, loadMoreAdapter)
        binding!!.commentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on each downward scroll event that reaches the end, so several loadMore
                // calls can come in before a page arrives.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    presenter.loadMore()
                }
            }
        })

        // 底部评论输入栏
        val inputBar = j1.commentInputBar
        inputBar.setPlaceholder(if (isSideMode) R.string.comment_input_placeholder else R.string.comment_hint)
        inputBar.onRequestFocus = {
            // 用户点击了输入框 — 更新回复状态
            // Kind 2 asks the presenter for a main comment in either mode; the bar opens on its answer.
            CommentSheetFunction(this, 2).invoke()
        }
        // The text and reply target from the bar go straight to the presenter; the result comes
        // back through showComments or showCommentPendingReview.
        inputBar.onSend = { text, replyToId ->
            presenter.postComment(text, replyToId)
        }
        // 键盘/导航栏补偿
        ViewCompat.setOnApplyWindowInsetsListener(inputBar) { v, insets ->
            val imeH = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // The IME inset is measured from the window bottom and already spans the navigation
            // bar. Example: ime 900, nav 48 gives a margin of 900; with the keyboard closed, 0 +
            // 48 gives 48.
            val navH = if (imeH > 0) 0 else insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = imeH + navH
            // Reassigning the params requests a layout so that the new margin takes effect.
            v.layoutParams = v.layoutParams
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
        inputBar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Asks for insets again on attach, so the margin is set even if insets were dispatched
            // before the bar was attached.
            override fun onViewAttachedToWindow(v: View) { ViewCompat.requestApplyInsets(v) }
            override fun onViewDetachedFromWindow(v: View) {}
        })

        // 根布局宽度变化时重新布局面板 (side panel); the bottom sheet's moves fit the card above it
        j1.commentRoot.viewTreeObserver.addOnPreDrawListener(if (isSideMode) preDrawListener else sheetFitListener)
    }

    override fun showComments(items: List<VideoCommentRow>) {
        // The list scrolls to the top only when its first comment changes (a first fill, a reload
        // or a new comment on top), after the new list has been committed; a page added keeps it.
        val firstChanged = commentAdapter.currentList.firstOrNull()?.comment?.id != items.firstOrNull()?.comment?.id
        commentAdapter.submitList(items) { if (firstChanged) binding?.commentList?.scrollToPosition(0) }
    }

    override fun showEmpty(visible: Boolean) { binding?.commentEmpty?.visibility = if (visible) View.VISIBLE else View.GONE }
    override fun showExternalUnsupported() { showToast(requireContext(), R.string.comment_review_external_embed) }
    override fun showSelfAvatar(avatarUrl: String?) { binding?.commentInputBar?.setAvatar(avatarUrl) }
    /**
     * The reason and description from any earlier report are cleared before the panel is shown,
     * and it is made visible before it animates in.
     */
    override fun showReportSheet(item: VideoCommentItem) {
        val panel = inputController?.safeModeBehavior
        if (panel != null) {
            panel.selectedComment = item
            panel.selectedReason = null
            panel.binding.sdcrDesc.setText("")
            panel.updateReasonSelection()
            panel.updateSubmitState()
            panel.binding.root.visibility = View.VISIBLE
            panel.animateVisibility(true)
        } else {
            // 非侧边模式：用 AppHelpers 举报弹窗
            AppHelpers.showReportDialog(requireContext()) { reason ->
                presenter.submitReport(item.id, reason, null)
            }
        }
    }
    override fun showReportSuccess() {
        showToast(requireContext(), R.string.report_success)
        // 侧边模式：关闭举报面板
        inputController?.let { ctrl ->
            val sp = ctrl.safeModeBehavior
            // Only an open panel is closed; a success that comes after the user has closed it
            // changes nothing.
            if (sp?.selectedComment != null) {
                sp.selectedComment = null
                sp.animateVisibility(false)
            }
        }
    }
    override fun showCommentPendingReview(message: String?) {
        val ctx = requireContext()
        // A null message falls back to the default pending-review text; the text height from
        // applyTextWithDimen is passed on to showToast.
        val text = message ?: getString(R.string.comment_submit_pending_review)
        val view = LayoutInflater.from(ctx).inflate(R.layout.view_bw_toast, null, false)
        val height = Helpers.applyTextWithDimen(view.findViewById(R.id.tv_text), text, ctx, R.dimen.bw_toast_text_size)
        val toast = Toast(ctx.applicationContext).apply { this.view = view }
        Helpers.showToast(toast, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, height)
    }
    override fun showCommentCount(count: Int) {
        commentCount = count
        updateCommentTitle(count)
        // The listener gets the new count along with the video id from the arguments.
        findListener()?.onScrollChanged(count, requireArguments().getLong("video_id"))
    }
    override fun renderLoadMoreState(state: LoadState) { loadMoreAdapter.setState(state) }
    override fun showSort(sort: VideoCommentSort) {}
    override fun showError(message: String) {
        // A detached fragment has no context, so the error is dropped. A blank message is replaced
        // with the generic network error.
        val ctx = context ?: return
        val text = if (message.isBlank()) getString(R.string.network_error_toast) else message
        val view = LayoutInflater.from(ctx).inflate(R.layout.view_bw_toast, null, false)
        val height = Helpers.applyTextWithDimen(view.findViewById(R.id.tv_text), text, ctx, R.dimen.bw_toast_text_size)
        val toast = Toast(ctx.applicationContext).apply { this.view = view }
        Helpers.showToast(toast, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, height)
    }
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun setRefreshing(refreshing: Boolean) {}
    /**
     * Login is not handled here; the listener's onReset is called instead.
     */
    override fun showLoginRequired() { findListener()?.onReset() }
    override fun scrollToTop() { binding?.commentList?.smoothScrollToPosition(0) }

    private var commentCount = 0

    /**
     * Side mode shows the larger of the reported count and the adapter's item count. Example:
     * count 3 with 5 rows loaded shows 5. At 10000 and above the value is shown in units of 10000
     * with two decimals, e.g. 15600 becomes "1.56". Locale.CHINA keeps the decimal point a dot.
     */
    private fun updateCommentTitle(count: Int) {
        val j1 = binding ?: return
        if (isSideMode) {
            // 侧边模式：取评论总数与已加载条数的较大值
            val actual = commentAdapter.itemCount
            val display = maxOf(count, actual)
            val fmt = if (display >= 10000) requireContext().getString(R.string.comment_count_wan, String.format(Locale.CHINA, "%.2f", display / 10000.0))
                else display.toString()
            binding!!.commentTitle.text = getString(R.string.comments_title_format, fmt)
        } else {
            val fmt = if (count >= 10000) requireContext().getString(R.string.comment_count_wan, String.format(Locale.CHINA, "%.2f", count / 10000.0)) else count.toString()
            binding!!.commentTitle.text = getString(R.string.comment_title, fmt)
        }
    }

}
