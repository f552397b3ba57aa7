/*
 * Routes clicks from many screens through one listener class: each instance holds a target and a
 * kind code, and onClick casts the target to the type that kind expects and runs one action on it.
 * Kinds 0 to 26 each expect a fixed type, and every other value treats the target as an
 * EpisodesAdapter. The creator must pair a kind with a target of the matching type, or the cast
 * throws ClassCastException when the click happens. SearchEntranceHolder registers kind 0 on its
 * search field.
 */
package ui.discover

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActionTask
import app.tellato.ActionRunner
import app.network2.AdaptedInvoker
import app.net.NetworkStateHolder
import app.episode2.EpisodesAdapter
import app.membership3.PackageViewHolder
import app.download.ui2.SummaryViewHolder
import app.navigation3.SleepCustomView
import app.navigation3.SpeedPickerView
import app.videodetail.episodes.HeatPanel
import p5.EpisodeViewHolder
import app.network.client.showToast
import ui.report.PanelCallbackAction
import ui.ExpandableRowController
import ui.NetworkErrorDialog
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToMoreRowBinding
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView
import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarActivity
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementActivity
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InvitePrimaryActionView
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteRecordSectionView
import com.pelrarix.bwandroidvideo.ui.feature.invite.view.InviteRulesView
import com.pelrarix.bwandroidvideo.ui.feature.membership.views.MembershipTopBar
import com.pelrarix.bwandroidvideo.ui.feature.message.BroadcastDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageCenterActivity
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.licenses.OpenSourceLicensesActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.playback.PlaybackSettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.web.SettingsWebPageActivity

/**
 * 共用的点击监听：按 kind 把点击分派给 target 的对应动作。
 */
internal class ClickRouter(private val target: Any, private val kind: Int) : View.OnClickListener {

    /**
     * The clicked view v is ignored, so the action depends only on the target and kind fixed at
     * construction.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 calls the holder's searchListener with no arguments.
            0 -> (target as SearchEntranceHolder).run {
                searchListener()
            }
            1 -> {
                // Kinds 1, 4, 6, 7, 13, 19, 21, 22 and 23 only call finish on the cast activity.
                target as OpenSourceLicensesActivity
                target.finish()
            }

            2 -> {
                // Kinds 2, 3, 14 and 16 call the target itself as a function through its invoke
                // operator.
                target as PanelCallbackAction
                target()

            }
            3 -> {
                target as ActionTask
                target()
            }
            4 -> {
                target as PlaybackSettingsActivity
                target.finish()

            }
            5 -> {
                target as NetworkErrorStateView
                with(target) {
                    // The network check runs first. When offline, the dialog is shown and return
                    // skips both showLoading and onRetry, so the view never enters the loading
                    // state for a retry that was not started.
                    if (!NetworkStateHolder.isNetworkAvailable) {
                        NetworkErrorDialog.show(target.context)
                        return
                    }
                    // showLoading runs before onRetry so the loading state is set when the retry
                    // begins. onRetry is nullable and is skipped when unset.
                    showLoading()
                    onRetry?.invoke()
                }
            }

            6 -> {
                target as SettingsWebPageActivity
                target.finish()
            }
            7 -> {
                target as CalendarActivity
                target.finish()
            }

            8 -> {
                target as InvitePrimaryActionView
                // In kinds 8, 9 and 20 the callback properties are nullable, so a click does
                // nothing when none is set.
                target.onPrimaryTap?.invoke()
            }
            9 -> {
                target as InviteRecordSectionView
                target.onLoadMoreTap?.invoke()
            }
            10 -> {
                target as InviteRulesView
                with(target){
                    // expanded is flipped before updateExpandedState runs, so the update reads the
                    // new value.
                    expanded = !expanded
                    updateExpandedState(true)
                }
            }
            11 -> {
                target as HeatPanel
                target.dialog.dismiss()
            }

            12 -> {
                target as ExpandableRowController
                with(target){
                    // Acts only when the text is expanded or overflows (collapsed unset). Otherwise
                    // the click returns without touching maxLines or the view.
                    if (expanded) expanded = false
                    else if (!collapsed) expanded = true else return
                    (primaryView as TextView).maxLines = if (expanded) 8 else 1
                    // updateView runs after maxLines is set, so it sees the new limit: 8 lines
                    // when expanded, 1 when collapsed.
                    updateView()
                }
            }

            13 -> {
                target as ComingSoonActivity
                target.finish()
            }
            14 -> {
                target as ActionRunner
                target()
            }

            15 -> {
                target as ItemTellaToMoreRowBinding
                // The click flips the row's switch directly.
                target.sdmRowSwitch.toggle()
            }
            16 -> {
                target as AdaptedInvoker
                target()
            }
            17 -> {
                target as EpisodeViewHolder
                // bindingAdapterPosition is NO_POSITION when the holder has no adapter position,
                // for example while it is being removed. In that case the click is dropped instead
                // of passing -1 to onTap.
                val pos = target.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
                target.onTap(pos)
            }
            18 -> {
                target as PackageViewHolder
                // The holder's own packageId is passed to its onClick callback.
                target.onClick(target.packageId)
            }
            19 -> {
                target as DeviceManagementActivity
                target.finish()
            }
            20 -> {
                target as MembershipTopBar
                target.onBackClick?.invoke()
            }
            21 -> {
                target as BroadcastDetailActivity
                target.finish()
            }
            22 -> {
                target as MessageCenterActivity
                target.finish()
            }
            23 -> {
                target as MessageListActivity
                target.finish()
            }
            24 -> {
                target as SummaryViewHolder
                target.onClick()
            }
            25 -> {
                target as SleepCustomView
                // A selectedSeconds of zero or less means no time has been chosen. A toast asks
                // the user to pick one and onApply is not called. For example, 0 shows the toast
                // and 900 calls onApply(900).
                val seconds = target.selectedSeconds.takeIf { it > 0 } ?: run {
                    showToast((target as SleepCustomView).context, R.string.sleep_custom_pick_time)
                    return
                }
                target.onApply(seconds)
            }
            26 -> {
                target as SpeedPickerView
                target.onCustom()
            }
            else -> {
                // Every kind outside 0 to 26 lands here and casts the target to EpisodesAdapter.
                target as EpisodesAdapter
                target.host()
            }
        }
    }
}
