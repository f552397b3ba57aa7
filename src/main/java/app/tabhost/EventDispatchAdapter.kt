/*
 * Routes one-argument callbacks from the tab host, order list, JalriZa, playlist square, profile,
 * review, video detail, player, kernel, rule-mode and chat code through one invoke method that
 * switches on branchId. Each branch casts the bound receiver and the argument to the types it
 * expects, so a pairing that doesn't match fails on a cast when invoked, not when the adapter is
 * built. Branches 9, 14, 23, 24 and 25 return a value; every other branch returns Unit after its
 * side effects. Several branches switch on enum ordinals of JalriZaEvent, the tag kind or
 * PlayerState, so their behaviour follows declaration order. The adapter keeps no state of its own
 * beyond branchId and the receiver; every branch that changes state changes it on its receiver or
 * through static helpers.
 */
package app.tabhost

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

import app.common.helpers.Helpers
import app.network.client.showToast

import kotlinx.coroutines.launch

import app.dispatch.ActionTask

import app.filter3.ReviewPresenter

import app.ui.jalriza.Actor
import app.ui.jalriza.Area
import app.ui.jalriza.Category
import app.ui.jalriza.FilterSelection
import app.ui.jalriza.JalriZaEvent
import app.ui.jalriza.PlaylistFilter
import app.ui.jalriza.Theme
import app.ui.jalriza.Year

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlaybackState
import app.playback.PlayerSession

import app.playback.recovery.LoadingController
import app.playback.report.PlaybackEventReporter

import app.player.PlayerState

import app.playback.error.ClearFailuresJob
import app.playback.error.PlaybackErrorRepository

import app.player.kernel.KernelPicker
import app.player.kernel.KernelRouter
import app.player.kernel.SpeedRange

import app.preferences.SeekState

import app.profile.card.ProfileRouter

import app.review.ui3.ReviewPanel
import app.review.ui3.ReviewPanelCallback

import app.rulemode.RuleModeGate

import app.ui.UrlResolver

import app.util.keyed.VideoCacheUtils
import app.util.keyed.openPlaylistDetail

import app.cyvano.ChatRoom
import app.mivilor.ChatMessage

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.filter.FilterTabType
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTier
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import com.pelrarix.bwandroidvideo.ui.base.BaseFragment
import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.host.CustomTabHostFragment
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity

import kotlin.jvm.internal.FunctionReferenceImpl

import playlist.CategoryAction
import playlist.NoneState
import playlist.PlaylistAction
import playlist.PlaylistDetailKey
import playlist.VideoKey
import playlist.WebViewAction
import playlist.square.model.PlaylistTagUi

import videodetail.KernelSwitcher
import videodetail.RatingStateUpdater as RatingCallback
import videodetail.DetailTabsController as TabHeaderBinder
import videodetail.VideoDetailLauncher
import videodetail.VideoDetailPresenter

/**
 * Bound function reference shared by several call sites; [branchId] selects which
 * target member is called on the bound receiver.
 */
class EventDispatchAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val branchId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Any branchId not matched by the numbered cases, including a negative one, reaches the final
     * else and is handled as a chat command.
     */
    override fun invoke(arg: Any?): Any? {
        return when (branchId) {
            0 -> {
                // This is a nullable cast: null means no override, so the status bar follows the
                // system night mode below.
                val isDark = arg as Boolean?
                val fragment = receiver as CustomTabHostFragment
                // The override is stored even while the fragment is hidden; only the window update
                // is skipped then.
                fragment.lightStatusBarOverride = isDark
                if (!fragment.isHidden) {
                    val window = fragment.activity?.window
                    if (window != null) {
                        val isNightMode = (
                            window.context.resources.configuration.uiMode and
                                Configuration.UI_MODE_NIGHT_MASK
                            ) == Configuration.UI_MODE_NIGHT_YES
                        // For example, arg null in night mode gives true, so
                        // isAppearanceLightStatusBars becomes false; arg false in night mode gives
                        // false, so it becomes true.
                        val useDarkBackground = isDark ?: isNightMode
                        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
                        insetsController.isAppearanceLightStatusBars = !useDarkBackground
                    }
                }
                Unit
            }
            1 -> {
                val orderNo = arg as String
                val activity = receiver as OrderListActivity
                // getSystemService can return null; then nothing is copied and no toast is shown.
                val clipboardManager = ContextCompat.getSystemService(
                    activity,
                    ClipboardManager::class.java,
                )
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("order_no", orderNo))
                    val message = activity.getString(R.string.order_copy_success)
                    // The layout is inflated without a parent because it becomes the toast's whole
                    // view.
                    val toastView = LayoutInflater.from(activity).inflate(R.layout.layout_toast, null, false)
                    toastView.findViewById<TextView>(R.id.tv_toast_text).text = message
                    // The vertical offset comes from the dp_120 dimension resource, so it scales
                    // with screen density.
                    val yOffset = activity.resources.getDimensionPixelOffset(R.dimen.dp_120)
                    val toast = Toast(activity.applicationContext)
                    toast.view = toastView
                    Helpers.showToast(toast, 0, 81, 0, yOffset)
                }
                Unit
            }
            2 -> {
                val event = arg as JalriZaEvent
                val fragment = receiver as JalriZaFragment
                // This dispatches on the enum position, not the constant, so reordering
                // JalriZaEvent changes which action runs. A constant past position 2 throws
                // NoWhenBranchMatchedException.
                when (event.ordinal) {
                    0 -> BaseFragment.showToast(fragment, fragment.getString(R.string.app_loading))
                    1 -> {
                        // requireContext throws if the fragment is not attached, so these actions
                        // must only run while it is.
                        val context = fragment.requireContext()
                        context.startActivity(Intent(context, PlaylistSquareActivity::class.java))
                    }
                    2 -> {
                        val context = fragment.requireContext()
                        context.startActivity(
                            FilterActivity.newIntent(context, FilterTabType.RANKING, null),
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            3 -> {
                val selection = arg as FilterSelection
                val fragment = receiver as JalriZaFragment
                // Category is the only selection routed by typeId; every other kind passes its
                // name to the matching presenter method.
                when (selection) {
                    is Theme -> fragment.presenter.selectTheme(selection.name)
                    is Category -> fragment.presenter.selectCategory(selection.typeId)
                    is Area -> fragment.presenter.selectArea(selection.name)
                    is Year -> fragment.presenter.selectYear(selection.name)
                    is Actor -> fragment.presenter.selectActor(selection.name)
                    is PlaylistFilter -> fragment.presenter.selectPlaylist(selection.name)
                }
                Unit
            }
            4 -> {
                val action = arg as PlaylistAction
                val activity = receiver as PlaylistSquareActivity
                when (action) {
                    is VideoKey -> VideoDetailLauncher.launch(activity, action.vodId)
                    is CategoryAction -> {
                        // This intent is built by hand with the FILTER tab sent as its ordinal,
                        // and a null typeId becomes 1. For example, CategoryAction with typeId
                        // null opens the filter with type_id 1.
                        val intent = Intent(activity, FilterActivity::class.java)
                            .putExtra("initial_tab", FilterTabType.FILTER.ordinal)
                            .putExtra("type_id", action.typeId ?: 1)
                        activity.startActivity(intent)
                    }
                    is PlaylistDetailKey -> {
                        val intent = Intent(activity, PlaylistDetailActivity::class.java)
                            .putExtra("playlist_id", action.playlistId)
                        activity.startActivity(intent)
                    }
                    is WebViewAction -> {
                        val pageTitle = activity.getString(R.string.playlist_square_title)
                        // Shows the login_agreement message with the playlist square title instead
                        // of opening a page.
                        activity.showMessage(R.string.login_agreement, pageTitle)
                    }
                    is NoneState -> Unit
                }
                Unit
            }
            5 -> {
                val tagUi = arg as PlaylistTagUi
                val activity = receiver as PlaylistSquareActivity
                val id = tagUi.id
                // Dispatches on the kind's ordinal: position 0 selects a theme, 1 a category, and
                // any later position throws NoWhenBranchMatchedException, so a new kind needs a
                // case here and in branch 7.
                when (tagUi.kind.ordinal) {
                    0 -> activity.presenter.selectTheme(id)
                    1 -> activity.presenter.selectCategory(id)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            6 -> {
                val action = arg as PlaylistAction
                // Same actions as branch 4, but resolved through the fragment's context. The
                // category's typeId goes to FilterActivity.newIntent unchanged even when null, and
                // playlist details open through openPlaylistDetail.
                val fragment = receiver as PlaylistSquareTabFragment
                when (action) {
                    is VideoKey -> {
                        val context = fragment.requireContext()
                        VideoDetailLauncher.launch(context, action.vodId)
                    }
                    is CategoryAction -> {
                        val context = fragment.requireContext()
                        context.startActivity(
                            FilterActivity.newIntent(context, FilterTabType.FILTER, action.typeId),
                        )
                    }
                    is PlaylistDetailKey -> {
                        val context = fragment.requireContext()
                        VideoCacheUtils.openPlaylistDetail(context, action.playlistId)
                    }
                    is WebViewAction -> {
                        val context = fragment.requireContext()
                        // Unlike branch 4, a web view action here only shows a toast with the
                        // playlist square title.
                        showToast(context, R.string.playlist_square_title)
                    }
                    is NoneState -> Unit
                }
                Unit
            }
            7 -> {
                val tagUi = arg as PlaylistTagUi
                val fragment = receiver as PlaylistSquareTabFragment
                val id = tagUi.id
                // Mirrors branch 5 for the tab fragment's presenter, with the same ordinal rule.
                when (tagUi.kind.ordinal) {
                    0 -> fragment.presenter.selectTheme(id)
                    1 -> fragment.presenter.selectCategory(id)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            8 -> {
                val historyItem = arg as HistoryVideoItem
                val router = receiver as ProfileRouter
                // Uses the router's fragment context, so that fragment must be attached or
                // requireContext throws.
                val context = router.fragment.requireContext()
                VideoDetailLauncher.launch(context, historyItem.videoId)
                Unit
            }
            // Ignores the receiver and returns the resolver's result directly; branch 14 does the
            // same.
            9 -> UrlResolver.resolveUrlOrEmpty(arg as String?)
            10 -> {
                // Any Number is accepted and truncated by toInt, so 3.7 becomes 3.
                val index = (arg as Number).toInt()
                val panel = receiver as ReviewPanel
                // Passes the index together with a new ReviewPanelCallback bound to this same
                // panel.
                panel.callbacks.onRecordRating(index, ReviewPanelCallback(panel, 1))
                Unit
            }
            11 -> {
                // Branches 11 and 13 do the same work: they forward the tier to the panel's
                // onTierClick.
                val tier = arg as ReviewTier
                (receiver as ReviewPanel).onTierClick(tier)
                Unit
            }
            12 -> {
                // The updated item is handed to the presenter unchanged.
                val reviewItem = arg as ReviewItem
                (receiver as ReviewPresenter).applyItemUpdate(reviewItem)
                Unit
            }
            13 -> {
                val tier = arg as ReviewTier
                (receiver as ReviewPanel).onTierClick(tier)
                Unit
            }
            14 -> UrlResolver.resolveUrlOrEmpty(arg as String?)
            15 -> {
                val ratingState = arg as VideoRatingState
                val presenter = receiver as VideoDetailPresenter
                val pageData = presenter.pageData
                // Skip while a rating request is running or when the state did not change.
                if (pageData != null && !presenter.historyLoaded && ratingState != presenter.ratingState) {
                    // The presenter's field is updated before the view and the cache, so later
                    // calls compare against the new value; a null view skips only the display
                    // step.
                    presenter.ratingState = ratingState
                    presenter.view?.showRatingState(ratingState)
                    val videoId = pageData.info.videoId
                    // The cache entry is keyed by the video id converted to Long and updated with
                    // a RatingCallback built from the new state.
                    presenter.videoDetailCache.updateVideoDetail(videoId.toLong(), RatingCallback(ratingState, 0))
                }
                Unit
            }
            16 -> {
                val totalCount = (arg as Number).toInt()
                val header = (receiver as TabHeaderBinder).header
                // The count must be stored before updateTabCounts so the refresh reads the new
                // value.
                header.tabCount = totalCount
                header.updateTabCounts()
                Unit
            }
            17 -> {
                // Any Number argument is converted by toLong and sent under extra_user_id.
                val uid = (arg as Number).toLong()
                val activity = receiver as VideoDetailActivity
                val intent = Intent(activity, UserDetailActivity::class.java)
                    .putExtra("extra_user_id", uid)
                activity.startActivity(intent)
                Unit
            }
            18 -> {
                val state = arg as PlayerState
                val recovery = receiver as PlaybackEventReporter
                // Only ordinals 2 and 6 act here; every other state is ignored.
                when (state.ordinal) {
                    2 -> {
                        // Ordinal 2 clears the retry counter, so a later error gets a fresh set of
                        // rebuilds, then reports the fallback result as true.
                        recovery.fallbackAttempts = 0
                        recovery.reportFallbackResult(true)
                    }
                    6 -> {
                        val errorInfo = recovery.errorProvider.invoke()
                        // An ordinal 6 state without error info is ignored.
                        if (errorInfo != null) {
                            val currentKernel = recovery.kernelProvider.invoke()
                            val retryCount = recovery.fallbackAttempts
                            // Rebuild the player a limited number of times before switching kernel.
                            if (retryCount < 2) {
                                recovery.fallbackAttempts = retryCount + 1
                                recovery.reportPlaybackError(errorInfo, currentKernel, "rebuild")
                                recovery.resetPlayer.invoke()
                                val retryRunnable = recovery.retryRunnable
                                // The pending runnable is removed before it is posted again, so
                                // repeated errors move the single retry to 1000 ms later instead
                                // of queueing another.
                                recovery.removeCallback.invoke(retryRunnable)
                                recovery.postDelayed.invoke(1000L, retryRunnable)
                            } else {
                                recovery.reportFallbackResult(false)
                                val triedKernels = recovery.triedKernels
                                // The failing kernel is added to the tried list before picking, so
                                // the picker sees it among the kernels already used.
                                triedKernels.add(currentKernel)
                                val altKernel = KernelPicker.pickFirstAvailable(
                                    triedKernels,
                                    recovery.supportedKernels,
                                )
                                // The error is reported once with the outcome: auto_kernel when
                                // another kernel is available, show_error when none is; in that
                                // second case this branch does nothing more.
                                recovery.reportPlaybackError(errorInfo, currentKernel, if (altKernel != null) "auto_kernel" else "show_error")
                                if (altKernel != null) {
                                    // The new kernel is marked as tried and the counter is reset,
                                    // so it gets its own two rebuilds before the next fallback.
                                    triedKernels.add(altKernel)
                                    recovery.fallbackAttempts = 0
                                    recovery.resetPlayer.invoke()
                                    // The switch itself runs as an ActionTask, handed to runOnMain
                                    // with the chosen kernel and the error info.
                                    recovery.runOnMain.invoke(ActionTask(1, recovery, altKernel, errorInfo))
                                }
                            }
                        }
                    }
                }
                Unit
            }
            19 -> {
                val state = arg as PlayerState
                val indicator = (receiver as LoadingController).indicator
                // Ordinal 2 ends buffering and signals the first frame, 3 starts buffering, and
                // every other state clears the buffering indicator.
                when (state.ordinal) {
                    2 -> {
                        indicator.setBuffering(false)
                        indicator.onFirstFrame()
                    }
                    3 -> indicator.setBuffering(true)
                    else -> indicator.setBuffering(false)
                }
                Unit
            }
            20 -> {
                val state = arg as PlayerState
                val session = receiver as PlayerSession
                when (state.ordinal) {
                    2 -> {
                        session.isBuffering = false
                        // firstFrameLogged is set even when no start time was recorded, and in
                        // that case this branch writes no startup log for the session.
                        if (!session.firstFrameLogged) {
                            session.firstFrameLogged = true
                            val kernel = session.options.kernelName.invoke()
                            val tracker = session.startupTracker
                            var startupLog: String? = null
                            val startedAt = tracker.startedAt
                            if (startedAt != null) {
                                // startedAt is cleared before the durations are computed, so the
                                // same start is never logged twice.
                                tracker.startedAt = null
                                val now = tracker.clock.invoke()
                                // Without a resolve time, resolve equals total and prepare is 0.
                                // For example, startedAt 1000, resolvedAt 1300 and now 1800 give
                                // total=800ms resolve=300ms prepare=500ms.
                                val resolvedAt = tracker.resolvedAt ?: now
                                startupLog = "vd-startup ep=${tracker.episode}" +
                                    " total=${now - startedAt}" +
                                    "ms resolve=${resolvedAt - startedAt}" +
                                    "ms prepare=${now - resolvedAt}" +
                                    "ms source=${tracker.source.name}" +
                                    " preresolved=${tracker.preresolved}" +
                                    " precached=${tracker.precached}" +
                                    " kernel=$kernel" +
                                    " start_ms=${tracker.startMs}"
                            }
                            if (startupLog != null) {
                                session.logger.invoke(startupLog)
                            }
                        }
                        // refresh runs on every ordinal 2 state, not only the first one.
                        session.refresh()
                    }
                    // Ordinal 3 marks buffering and publishes BUFFERING; other ordinals leave the
                    // session unchanged.
                    3 -> {
                        session.isBuffering = true
                        session.setState(PlaybackState.BUFFERING)
                    }
                }
                Unit
            }
            21 -> {
                val visible = arg as Boolean
                val activity = receiver as VideoDetailActivity
                val binding = activity.binding
                // The four page views share one visibility; when hidden they are GONE, so they
                // take no layout space.
                binding.tabHeader.visibility = if (visible) View.VISIBLE else View.GONE
                binding.tabPager.visibility = if (visible) View.VISIBLE else View.GONE
                binding.btnBack.visibility = if (visible) View.VISIBLE else View.GONE
                binding.decorationImage.visibility = if (visible) View.VISIBLE else View.GONE
                val controller = activity.bannerRotator
                // pageVisible is stored even when the rotator is not attached, but its container
                // is changed only while attached.
                controller.pageVisible = visible
                if (controller.isAttached) {
                    val controllerVisibility = if (visible) View.VISIBLE else View.GONE
                    controller.container.visibility = controllerVisibility
                }
                val container = binding.playerContainer
                // If the container's params are not ConstraintLayout params, the safe cast gives
                // null and the player keeps its size.
                val params = container.layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    // Hiding the page drops the ratio and constrains the player's bottom to the
                    // parent; showing it restores a 16:9 ratio and removes that bottom constraint.
                    if (!visible) {
                        params.dimensionRatio = null
                        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    } else {
                        params.dimensionRatio = "16:9"
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    }
                    // The params are assigned again so the edited constraints take effect.
                    binding.playerContainer.layoutParams = params
                }
                // Insets are requested again so the root dispatches them for the changed layout.
                ViewCompat.requestApplyInsets(binding.root)
                Unit
            }
            22 -> {
                // The background flag is handed to ClearFailuresJob unchanged.
                val isBackground = arg as Boolean
                val repo = receiver as PlaybackErrorRepository
                // The fallback's result is stored in the repository scope, so this returns before
                // the record is marked.
                repo.scope.launch(block = ClearFailuresJob(repo, isBackground))
                Unit
            }
            23 -> {
                val range = arg as SpeedRange
                // Ignores the receiver and returns whether KernelRouter reports this range's
                // kernel as available.
                KernelRouter.isKernelAvailable(range)
            }
            24 -> {
                val range = arg as SpeedRange
                val switcher = receiver as KernelSwitcher
                // The identity check skips the switch when the same kernel is requested.
                // currentKernel changes only when switchKernel returns true, and the branch
                // returns whether it did.
                if (range !== switcher.currentKernel && switcher.player.switchKernel(range)) {
                    switcher.currentKernel = range
                    true
                } else {
                    false
                }
            }
            25 -> {
                val mappedId = (arg as Number).toLong()
                val gate = receiver as RuleModeGate
                // Only ids for which isNegativeId is true are looked up; every other id returns
                // null.
                if (RuleModeGate.isNegativeId(mappedId)) {
                    // toInt keeps the low 32 bits of the Long, and a missing registry item also
                    // gives null.
                    gate.registry.getItem(mappedId.toInt())?.ruleId
                } else {
                    null
                }
            }
            26 -> {
                // Any Number is truncated to Int before it is used as the episode position.
                val index = (arg as Number).toInt()
                val activity = receiver as VideoDetailActivity
                // Selecting an episode plays it, as the detail page's episode click does.
                activity.playerController.controller.player.playAt(index)
                Unit
            }
            27 -> {
                val state = arg as PlayerState
                val seek = receiver as SeekState
                // Ordinal 1 resets seek tracking, with -1 as the last position and 0 accumulated;
                // 2 clears failed and 6 sets it; other states change nothing.
                when (state.ordinal) {
                    1 -> {
                        seek.lastPositionMs = -1L
                        seek.accumulatedMs = 0L
                    }
                    2 -> seek.failed = false
                    6 -> seek.failed = true
                }
                Unit
            }
            28 -> {
                // The text goes straight to the room's sendChat.
                val message = arg as String
                (receiver as ChatRoom).sendChat(message)
                Unit
            }
            else -> {
                // A branchId that doesn't match any case above lands here, so a wrong argument
                // fails on this cast rather than being ignored. With no listener, the command is
                // dropped.
                val cmd = arg as ChatMessage
                (receiver as ChatRoom).listener?.sendCommand(cmd)
                Unit
            }
        }
    }
}
