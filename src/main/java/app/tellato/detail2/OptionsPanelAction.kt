/*
 * Performs one detail screen action on the controller, chosen by kind, and returns Unit or a
 * computed value. Kinds cover going back, opening the cast device dialog, toggling the playback
 * kernel options sheet, pausing and resuming the feed's current holder, building a play source
 * resolver, reading the top bar's bottom edge, fetching the current item, reporting cast
 * connection and posting a handoff to the feed. The cast path keeps its CastSessionController in
 * the playback controller's style field and gets its resolver by invoking the stored callback,
 * whose result must be a PlaySourceResolver as kind 5 returns.
 */
package app.tellato.detail2

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.cast.CastSessionController
import app.cast.PlaySourceResolver
import app.player.PlayerController
import app.player.PlayerEpisode
import videodetail.FullscreenController
import app.tellato.HolderCallback
import app.tellato.TellaToFeedViewHolder
import app.player.kernel.SpeedRange
import app.tellato.handoff.HandoffDirection
import app.tellato.ui.TellaToHandoff
import app.tellato.handoff.TellaToHandoffBus
import app.tellato.option.KernelOption
import app.player2.BottomSheetHelper as BottomPanel
import app.tellato.TellaToFeedController
import app.ui.panel.PanelRowClick
import app.ui.sheet.OptionSheet
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToSleepRowBinding
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToOptionListBinding
import app.player.kernel.KernelStatus
import app.player.kernel.KernelRouter as PlaybackKernelManager

class OptionsPanelAction(
    val host: TellaToDetailController,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Each Unit.also branch yields Unit, so return@also ends the branch early while the expression
     * still returns Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> Unit.also { host.activity.onBackPressedDispatcher.onBackPressed() }
        1 -> Unit.also {
            // Without a current holder no session is touched and no dialog is shown.
            val item = host.currentHolder() ?: return@also
            val controller = host.playbackController
            val existingCoord = controller.style as CastSessionController?
            // An existing cast session is reused only for the same holder.
            val coord = if (existingCoord != null && controller.items as TellaToFeedViewHolder? === item) {
                existingCoord
            } else {
                // A session tied to another holder is disconnected and released before the fields
                // are cleared, so it is not left connected.
                if (existingCoord != null) {
                    existingCoord.disconnect()
                    existingCoord.release()
                }
                controller.style = null
                controller.items = null

                val episodePlayer = item.player
                val activity = controller.holder as FragmentActivity
                val fullscreen = FullscreenController(activity, episodePlayer, {})
                val playerController = PlayerController(fullscreen, controller.source as PlaybackKernelManager)
                val episodes = item.getEpisodes()
                // With no episode list, a single-entry playlist is built from the current item's
                // resolved URL, or an empty string when there is no current item.
                val playerEpisodes = if (episodes.isEmpty()) {
                    val item2 = item.currentItem?.let { item.resolvePlayUrl(it) }
                    listOf(
                        PlayerEpisode(
                            item2 ?: "",
                            item.buildEpisodeTitle(0),
                        ),
                    )
                } else {
                    episodes.mapIndexed { idx, ep ->
                        PlayerEpisode(
                            ep.playUrl,
                            item.buildEpisodeTitle(idx),
                        )
                    }
                }
                playerController.playlist = playerEpisodes
                // The playlist always has at least one entry, so the range is never empty; e.g.
                // index 5 with 3 episodes starts at 2, and a negative index starts at 0.
                item.player.setPlaylist(
                    playerEpisodes,
                    item.currentEpisodeIndex.coerceIn(0, playerEpisodes.size - 1),
                )
                // Set before the session is built so a later call with the same holder takes the
                // reuse branch.
                controller.items = item
                val resolver = (controller.callback as OptionsPanelAction).invoke() as PlaySourceResolver
                // The lambda reads currentPlaySource on every call, so the session sees the
                // holder's latest source.
                val holderCallback = { item.currentPlaySource }
                CastSessionController(
                    activity,
                    playerController,
                    controller.binding as LifecycleCoroutineScope,
                    resolver,
                    holderCallback,
                ).also { controller.style = it }
            }
            // Both the reused and the new session show the device picker.
            coord.showDeviceDialog()
        }
        2 -> Unit.also {
            val session = host.playbackController.style as CastSessionController?
            val connected = session != null && session.isConnected()
            val coordinator = host.playbackCoordinator
            val holder = coordinator.optionsSheet
            val panelModels = coordinator.dimensions
            // An open sheet makes this branch a toggle: it is dismissed and no new sheet is built.
            if (holder != null) {
                holder.sheet.dismiss()
                return@also
            }
            val activityScope = coordinator.deps
            val kernelManager = activityScope.playbackKernelManager()
            val kernels = SpeedRange.obtain()
            val statusOf = PlaybackKernelManager.Companion::availabilityOf
            // The selected kernel is the panel factory's active source type, falling back to the
            // router's default for the transport range when the factory returns null or has no
            // type.
            val currentId = coordinator.panelFactory.invoke()?.activeSourceType
                ?: PlaybackKernelManager.resolveOrDefault(coordinator.danmakuTransportState.range)
            // Kernels whose SDK is not bundled are not offered at all.
            val options = kernels.mapNotNull { id ->
                val status = statusOf(id)
                if (status == KernelStatus.SDK_MISSING) return@mapNotNull null
                // Only AVAILABLE kernels are enabled; other bundled statuses, such as
                // LICENSE_MISSING, are still listed but dimmed.
                KernelOption(id, status == KernelStatus.AVAILABLE, status, id == currentId)
            }
            val model = panelModels.transitionFor(coordinator.panelFactory.invoke())
            val onSelect = TellaToKernelToast(coordinator, connected)
            // Given to the panel, this callback clears optionsSheet so a later call builds a new
            // sheet instead of dismissing, and finishes the transition request for model.
            val onAction: TellaToClearAction = { coordinator.optionsSheet = null; CommentFitCoordinator.finishRequest(coordinator.dimensions, model) }
            val activity = coordinator.activity
            val newHolder = OptionSheet()
            newHolder.onSelect = onSelect
            val binding = SheetTellaToOptionListBinding.inflate(LayoutInflater.from(activity))
            newHolder.binding = binding
            val root = binding.root
            val panel = BottomPanel(activity, root, model, null, onAction, 0)
            newHolder.panel = panel
            PanelBridge(binding.sdoHeader).bindHeader(2131887921, panel::dismiss, null, {})
            val inflater = LayoutInflater.from(activity)
            for (option in options) {
                // attachToParent is true, so each row is added to sdoRows in the order of options.
                val row = ItemTellaToSleepRowBinding.inflate(
                    inflater,
                    (newHolder.binding as SheetTellaToOptionListBinding).sdoRows,
                    true,
                )
                val context = row.root.context
                row.sdslLabel.setText(option.kernel.titleRes)
                val selected = option.selected
                row.sdslLabel.setTextColor(ContextCompat.getColor(context, if (selected) 2131100835 else 2131101004))
                row.sdslCheck.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                // Only LICENSE_MISSING rows get a note; for every other status the value view is
                // hidden.
                val note = if (option.status == KernelStatus.LICENSE_MISSING) {
                    context.getString(2131887354)
                } else {
                    null
                }
                row.sdslValue.visibility = if (note == null) View.GONE else View.VISIBLE
                row.sdslValue.text = note
                row.sdslValue.setTextColor(ContextCompat.getColor(context, 2131101001))
                val enabled = option.enabled
                // Disabled rows are drawn at 40% opacity and do not react to clicks.
                row.root.alpha = if (enabled) 1.0f else 0.4f
                row.root.isEnabled = enabled
                row.root.setOnClickListener(PanelRowClick(option, newHolder, 5))
            }
            (newHolder.panel as BottomPanel).show()
            // Storing the holder after show lets the next call find the open sheet and dismiss it.
            coordinator.optionsSheet = newHolder
        }
        3 -> Unit.also {
            val controller = host.holderProvider.invoke() as TellaToFeedController?
            if (controller != null) {
                // Pauses the current holder and sets isHostPaused; kind 4 clears the flag and
                // reapplies playback.
                controller.holderAt(controller.currentPosition)?.pause()
                controller.isHostPaused = true
            }
        }
        4 -> Unit.also {
            val ctrl = host.holderProvider.invoke() as TellaToFeedController?
            if (ctrl != null) {
                ctrl.isHostPaused = false
                // A suspended feed only has its flag cleared; playback state is not reapplied.
                if (!ctrl.isSuspended) {
                    ctrl.holderAt(ctrl.currentPosition)?.let(ctrl::applyPlaybackState)
                }
            }
        }
        // A new resolver is built from the app component's services on each call; the cast path
        // obtains its resolver through this branch.
        5 -> {
            val di = host.appComponent
            PlaySourceResolver(
                di.videoParseService(),
                di.episodeTicketResolver(),
            )
        }
        // Android's View.bottom, in pixels relative to the top bar root's parent.
        6 -> host.holderManager.topBar.root.bottom
        7 -> host.itemProvider.invoke(host.currentPosition)
        // Kinds 8 and 9 give the same answer: true only when a cast session is stored and
        // connected.
        8 -> {
            val session = host.playbackController.style as CastSessionController?
            session != null && session.isConnected()
        }
        9 -> {
            val session = host.playbackController.style as CastSessionController?
            session != null && session.isConnected()
        }
        else -> Unit.also {
            // Without a holder or a current item nothing is posted.
            val w = host.currentHolder() ?: return@also
            val item = w.currentItem ?: return@also
            // The event carries the series id, episode index and player position, with direction
            // TO_FEED.
            TellaToHandoffBus.events.post(
                TellaToHandoff(
                    item.seriesId,
                    w.currentEpisodeIndex,
                    w.playerController.getPosition(),
                    HandoffDirection.TO_FEED,
                ),
            )
        }
    }
}
