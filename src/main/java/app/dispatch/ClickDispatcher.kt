/*
 * Turns a click on any of many unrelated screens and views into the action for that target, so one
 * listener type serves them all. Each instance is fixed to one branch when it is built, and no
 * state is shared between instances. Most branches hand off to an object's callback, presenter or
 * lifecycle method. The branches that do more are these: a confirm that can fire only once, a
 * promo click that is tracked and then routed by its action type, and submitting trimmed text from
 * a reply input. The secondary constructor lets a plain function act as a listener.
 */
package app.dispatch

import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ads.AdListenerHub
import app.reflect.runLibraryLambda
import app.banner2.BannerRouter
import app.home2.ActionDispatcher
import app.danmaku.PlaybackSource
import app.playback4.PlaybackSpeedStore
import player.sleeptimer.ConfirmDialog
import app.player.ui.PlayerSurface
import app.player.ui.PlayerUiPolicies
import app.promo.DetailPromoController
import app.promo.DelayedPromoTask
import app.promo.LoadPromoRewardConfigTask
import app.layout2.DanmakuInputPanel
import app.script.FetchScriptAction
import app.tellato.ActionFunction0
import app.tellato.TellaToRecommendFactory
import app.tellato.TellaToFeedViewHolder
import app.tellato.VideoDetailController
import app.tellato.comment.CommentDialogFragment
import ad.event.AdEventType
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.databinding.DialogReviewReplyInputBinding
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import com.pelrarix.bwandroidvideo.ui.feature.download.player.OfflinePlayerActivity
import com.pelrarix.bwandroidvideo.ui.feature.drawer.SideDrawerDialogFragment
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitActivity
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.view.HelpFeedbackNavBarView
import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticeDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToEmptyView
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToNavigationBar
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventHeroView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level.TaskLevelHeroView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.preview.TaskMallPreviewView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskLimitedBannerView
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskListCardView
import com.smartdigimkt.sdk.basead.ui.h5template.WTWebViewSplashATView
import kotlinx.coroutines.launch

/**
 * One listener class for many click targets. `kind` picks the branch, and `target` must be the
 * type that branch casts to, or the click throws ClassCastException. The targets whose classes
 * were rebuilt in another shape stand in [ClickDispatcherScreens].
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * The view argument is used only by kinds 7, 10, 12 and 17. Unlisted kinds, such as 1, 2, 3,
     * 11, 23 or any negative number, reach the final branch and are cast to DanmakuInputPanel.
     */
    override fun onClick(view: View) {
        when (kind) {
            // This goes through the back-pressed dispatcher, so any registered back callbacks run
            // first. Kinds 8, 9 and 14 call finish() directly instead.
            0 -> (target as OfflinePlayerActivity).onBackPressedDispatcher.onBackPressed()
            // These callbacks are nullable, so a click does nothing while none is set. The same
            // holds for kinds 5, 16, 20, 21, 24 and 25.
            4 -> (target as TellaToEmptyView).onRetry?.invoke()
            5 -> (target as TellaToNavigationBar).onBackClick?.invoke()
            6 -> (target as SideDrawerDialogFragment).dismiss()
            7 -> (target as WTWebViewSplashATView).a(view)
            8 -> (target as NoticeDetailActivity).finish()
            9 -> (target as OrderListActivity).finish()
            // The clear-text end icon of a material text field: the existing Editable is cleared
            // in place and the icon refreshed (ClearTextEndIconDelegate's own click listener).
            10 -> runLibraryLambda(
                Class.forName("com.google.android.material.textfield.ClearTextEndIconDelegate"),
                "lambda\$new\$0", arrayOf(View::class.java), target, view
            )
            // Toggles between masked and plain text, keeping the cursor position: the password
            // end icon of a material text field (PasswordToggleEndIconDelegate's own listener).
            12 -> runLibraryLambda(
                Class.forName("com.google.android.material.textfield.PasswordToggleEndIconDelegate"),
                "lambda\$new\$0", arrayOf(View::class.java), target, view
            )
            13 -> (target as PlaylistSquareTabFragment).presenter.onMyPlaylistClick()
            14 -> (target as ThemePlaylistAllActivity).finish()
            15 -> (target as FetchScriptAction).resolverFactory.invoke()
            16 -> (target as TaskEventHeroView).onBackTapped?.invoke()
            17 -> {
                val dialog = target as ConfirmDialog
                // The listener is removed before the callback runs, so a second tap on the same
                // view cannot call onConfirm again before dismiss() closes the dialog.
                view.setOnClickListener(null)
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
            18 -> (target as FeedbackSubmitActivity).presenter.submit()
            19 -> (target as TaskLevelActivity).presenter.load()
            20 -> (target as TaskLevelHeroView).onBackTapped?.invoke()
            21 -> (target as HelpFeedbackNavBarView).onBackClick?.invoke()
            22 -> (target as ActionFunction0).invoke()
            24 -> (target as TaskMallPreviewView).onMoreTapped?.invoke()
            25 -> (target as TaskLimitedBannerView).onJoinTapped?.invoke()
            26 -> {
                val card = target as TaskListCardView
                // A click only ever expands the card and never collapses it. render() runs after
                // the flag is set, so it draws the expanded state.
                card.expanded = true
                card.render()
            }
            27 -> {
                val controller = target as DetailPromoController
                // With no promo the click does nothing: nothing is tracked and nothing is routed.
                var promo = controller.promo
                if (promo != null) {
                    // A promo counts only while its reveal is enabled (its image loaded). Otherwise the click is ignored
                    // and nothing is tracked.
                    if (!controller.isRevealEnabled) {
                        promo = null
                    }
                    if (promo != null) {
                        // The CLICK event is recorded before the action runs, so it is logged
                        // whichever branch follows, including the one that throws.
                        controller.tracker.recordPromoImpression(ad.event.AdEventType.CLICK, promo.id)
                        // Ordinal 0 loads the reward config, 1 opens an in-app page, 2 opens a web
                        // view and 3 opens an external app. Any other ordinal throws.
                        when (promo.action.ordinal) {
                            0 -> {
                                val loader = controller.gestureTracker
                                // No new request starts while one is loading or after the loader
                                // has stopped, so repeated taps while a load is pending are
                                // ignored.
                                if (!loader.loading && !loader.stopped) {
                                    loader.loading = true
                                    // The token is bumped for each request. For example, a
                                    // currentToken of 4 gives a requestId of 5, and both the
                                    // timeout task and the load task receive that same 5.
                                    val requestId = loader.currentToken + 1
                                    loader.currentToken = requestId
                                    // Gives up on the request after ten seconds.
                                    val timeoutTask = DelayedPromoTask(requestId, loader, 0)
                                    loader.handler.postDelayed(timeoutTask, 10000L)
                                    // The pending timeout task is kept on the loader, where other
                                    // code that holds the loader can reach it.
                                    loader.timeoutTask = timeoutTask
                                    // The load runs in the loader's coroutine scope, while its
                                    // timeout runs separately on the handler.
                                    loader.scope.launch { LoadPromoRewardConfigTask(loader, requestId).run() }
                                }
                            }
                            1 -> BannerRouter.routeByType(
                                controller.activity, "app_page", promo.target, "", HomeRouteEntry.KING_KONG, ""
                            )
                            // This call matches the one above except that it passes "webView" in
                            // place of "app_page".
                            2 -> BannerRouter.routeByType(
                                controller.activity, "webView", promo.target, "", HomeRouteEntry.KING_KONG, ""
                            )
                            3 -> BannerRouter.openExternalApp(controller.activity, promo.target)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            // Instances built with the single-argument constructor always take this branch.
            28 -> (target as Function0<*>).invoke()
            else -> {
                val bridge = target as DanmakuInputPanel
                // The panel's binding must be this input binding, or the cast throws.
                val editText = (bridge.binding as DialogReviewReplyInputBinding).reviewReplyInput
                // A null Editable leaves the content empty. Whitespace-only input, such as "   ",
                // trims to "" and is not submitted, while "  hi " submits "hi".
                var content: String = ""
                val editable = editText.text
                if (editable != null) {
                    content = editable.toString().trim()
                }
                if (content.length > 0) {
                    (bridge.onSubmit as (String) -> Unit).invoke(content)
                }
            }
        }
    }

    // Wraps a plain callback; a click invokes it.
    constructor(function: Function0<*>) : this(function, 28)
}
