/*
 * Routes each value emitted by a flow to one of many handlers, chosen by the fixed integer mode,
 * and casts the untyped target to the type that handler expects. If the target or value has the
 * wrong runtime type, the cast fails with a ClassCastException. Most modes write the value into
 * fields of the target and then call render, a view method or a UI setter. Modes 8 and 22 hand off
 * to consume and pruneDownloads. Mode 21 keeps the first value and aborts the flow, and any mode
 * above 22 falls through to the overlay-state branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.download.select

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.net.LogoutReason
import app.cast.CastPanel
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.RecommendStyle
import com.pelrarix.bwandroidvideo.core.model.casting.CastConnectionState
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.watermark.PlayerWatermarkConfig
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkContent
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment
import app.repository.RewardPoller
import app.download2.DownloadManager
import app.download2.DownloadProgress
import app.download2.PageSpan
import app.downloadsettings.ConcurrentDownloadCountPresenter
import app.downloadsettings.DownloadUploadSettingsPresenter
import easteregg.EasterEggPresenter
import app.episode2.DownloadEpisodesPresenter
import app.errorlog.ErrorLogPresenter
import app.util3.AppUtils
import app.home.WatchHistoryStrip
import app.home.ensureHeader
import app.home.recommendIdOf
import app.tabs.InviteTabHandler
import app.home.channel.HomeChannelPresenter
import invite.InvitePresenter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileFragment
import app.membership2.MembershipPresenter
import app.session2.OriginHolder
import overlay.OverlayController
import overlay.OverlayState
import app.download.ui.EpisodeDownloadController
import app.playback3.BarMode
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import playerstate.PlayerUiState
import records.RecordListPresenter
import app.dravovex.AdUserPolicyManager
import app.settings.download.DownloadSettings
import app.home.recommend.UserInfoCardState
import app.home.recommend.UserInfoCardViewHolder
import app.network.client.showToast
import app.membership.VipBuyFailed
import app.membership.MembershipState
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import app.membership.VipBuySucceeded
import app.watermark.util.PlayerWatermarkController

/**
 * One instance serves one flow: target and mode never change, so the branch taken is the same for
 * every emitted value, and target must match the type cast in that branch.
 */
class SwitchingCollector(val target: Any?, val mode: Int) : FlowCollector<Any?> {

    /**
     * The flow calls this once per value, and a suspending branch holds back the next value until
     * it returns.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The items are replaced before render so the render reads the new list.
                val presenter = target as DownloadSelectPresenter
                presenter.downloads.setItems(value as List<DownloadItem>)
                presenter.render()
            }
            // Any non-null id counts as logged in, including zero; null means logged out.
            1 -> {
                (target as InviteTabHandler).loggedIn = (value as Long?) != null
            }
            2 -> {
                // Reasons are matched by ordinal: 0 and 1 pick a toast message, and 2 returns at
                // once with no toast and no finish.
                val resId = when ((value as LogoutReason).ordinal) {
                    0 -> R.string.login_expired
                    1 -> R.string.forced_logout
                    2 -> return
                    else -> throw NoWhenBranchMatchedException()
                }
                val activity: Activity = target as BaseActivity<*>
                showToast(activity, resId)
                // An activity that is the root of its task is kept open after the toast; any other
                // is finished.
                if (!activity.isTaskRoot) {
                    activity.finish()
                }
            }
            // Null is stored as is when no user id is emitted.
            3 -> {
                (target as RewardPoller).currentUserId = value as Long?
            }
            // The emitted value is ignored; any emission only triggers a policy refresh.
            4 -> {
                (target as AdUserPolicyManager).refreshWithLock()
            }
            5 -> {
                val config = value as PlayerWatermarkConfig
                val controller = target as PlayerWatermarkController
                controller.config = config
                val content = config.content
                val image = content as? WatermarkContent.Image
                // Non-image content gets null, a missing or blank URL gets an empty string,
                // absolute http or https URLs pass through, and anything else is joined to the
                // origin with no separator added, so a raw " /wm.png " becomes the origin followed
                // by "/wm.png".
                val imageUrl = if (image != null) {
                    val url = image.rawUrl?.trim() ?: ""
                    if (url.isEmpty()) {
                        ""
                    } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        // Relative paths are resolved against the service origin
                        (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + url
                    } else {
                        url
                    }
                } else {
                    null
                }
                controller.watermarkView.bind(content, imageUrl)
                controller.lastLandscape = null
                controller.updateVisibility()
            }
            6 -> {
                @Suppress("UNCHECKED_CAST") val entries = value as List<com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem>
                val presenter = target as HomeChannelPresenter
                // Entries are stored before the empty check, so they are kept even when no item
                // list exists yet to merge into.
                presenter.watchHistoryEntries = entries
                if (presenter.items.isEmpty()) return
                var current = presenter.items
                val sections = presenter.sections
                // Only sections whose raw style parses to WATCH_HISTORY are rewritten; with none,
                // merged is null and the list stays untouched.
                val historySections = sections.filter {
                    RecommendStyle.fromRaw(it.style) == RecommendStyle.WATCH_HISTORY
                }
                val merged = if (historySections.isNotEmpty()) {
                    var changed = false
                    for (section in historySections) {
                        // The rows this section should show; an empty entry list passes no strip,
                        // and the header that comes back may be empty.
                        val header = ensureHeader(
                            section,
                            RecommendStyle.WATCH_HISTORY,
                            if (entries.isEmpty()) emptyList() else listOf(WatchHistoryStrip(section.recommendId, entries)),
                            "\u7ee7\u7eed\u89c2\u770b",
                            2131888226
                        )
                        val recommendId = section.recommendId
                        // Items already shown for this section carry one of these keys
                        val blockKeys = arrayOf(
                            -1000L - recommendId,
                            -7000L - recommendId,
                            -13000L - recommendId
                        ).toSet()
                        val blockIndices = current.indices.filter {
                            current[it].sortKey in blockKeys
                        }
                        // No rows shown and none wanted means no change; no rows shown means
                        // insert; rows shown means replace only if they differ.
                        val next = if (blockIndices.isEmpty() && header.isEmpty()) {
                            null
                        } else if (blockIndices.isEmpty()) {
                            // Insert before the first item of any later section, else append
                            val laterSections = sections.asSequence()
                                .dropWhile { it.recommendId != section.recommendId }
                                .drop(1)
                                .map { it.recommendId }
                                .toSet()
                            // For sections A, B, C and section B, the later set is {C}, so the
                            // header goes before the first item of C; with no such item it is
                            // appended.
                            var anchor = current.indexOfFirst { recommendIdOf(it) in laterSections }
                            if (anchor < 0) {
                                anchor = current.size
                            }
                            current.toMutableList().apply {
                                addAll(anchor, header)
                            }
                        } else {
                            // Old rows and header are compared in order, so equal content means
                            // this section needs no rewrite.
                            val oldBlock = blockIndices.map { current[it] }
                            if (oldBlock != header) {
                                // Every removed index is at or after insertAt, so the items before
                                // it stay in place; with 6 items and a block at 4 and 5, stripped
                                // has 4 items and the header is appended at index 4.
                                val insertAt = blockIndices.first()
                                val stripped = current
                                    .filterIndexed { index, _ -> index !in blockIndices }
                                    .toMutableList()
                                stripped.addAll(insertAt.coerceAtMost(stripped.size), header)
                                stripped
                            } else {
                                null
                            }
                        }
                        // current is carried into the next loop pass, so each later section works
                        // on the list already changed by earlier ones.
                        if (next != null) {
                            current = next
                            changed = true
                        }
                    }
                    // Null when no section changed, which skips the item update and the view
                    // refresh below.
                    if (changed) current else null
                } else {
                    null
                }
                // The presenter list and the view are updated together, and only when something
                // changed.
                if (merged != null) {
                    presenter.items = merged
                    presenter.view?.showItems(merged)
                }
            }
            // Each emitted string is passed on as the search keyword.
            7 -> {
                (target as SearchResultListFragment).presenter.onKeyword(value as String)
            }
            8 -> {
                // Mode 8 applies download limits through consume.
                consume(value as PageSpan)
            }
            9 -> {
                // The fullscreen danmaku bar is set to separate only for SEPARATE; every other
                // mode sets it to not separate.
                val barMode = value as BarMode
                (target as VideoDetailActivity).binding.player
                    .setFullscreenDanmakuBarSeparate(barMode == BarMode.SEPARATE)
            }
            10 -> {
                // The value pairs the device list with the connection state; both are cast without
                // checks.
                val pair = value as Pair<*, *>
                val devices = pair.first as List<*>
                val state = pair.second as CastConnectionState
                val panel = target as CastPanel
                panel.adapter.submitList(devices as List<com.pelrarix.bwandroidvideo.core.model.casting.CastDevice>)
                // The progress bar is visible only while the state is Searching.
                val searching = state is CastConnectionState.Searching
                val root = panel.root
                root.findViewById<ProgressBar>(2131362406).visibility =
                    if (!searching) View.GONE else View.VISIBLE
                val statusView = root.findViewById<TextView>(2131362416)
                val count = devices.size
                val resources = root.resources
                // The when has no else branch, so it must cover every connection state; Error
                // passes its message into the string, and Idle picks one string for zero devices
                // and another, formatted with the count, for any other count.
                val text = when (state) {
                    is CastConnectionState.Searching -> resources.getString(2131886320)
                    is CastConnectionState.Connecting -> resources.getString(2131886313)
                    is CastConnectionState.Playing -> resources.getString(2131886319)
                    is CastConnectionState.Paused -> resources.getString(2131886318)
                    is CastConnectionState.Error -> resources.getString(2131886316, state.message)
                    is CastConnectionState.Idle -> if (count == 0) {
                        resources.getString(2131886315)
                    } else {
                        resources.getString(2131886314, count)
                    }
                }
                statusView.text = text
            }
            11 -> {
                // lastSelected holds a choice not yet saved; with pending 3 and stored 2 the UI
                // shows 3, and once a later emission stores 3 the pending value is cleared.
                var option = (value as DownloadSettings).concurrentDownloadCount
                val presenter = target as ConcurrentDownloadCountPresenter
                val pending = presenter.lastSelected
                if (pending != null) {
                    // The stored value caught up with the optimistic choice
                    if (option == pending) {
                        presenter.lastSelected = null
                    } else {
                        option = pending
                    }
                }
                presenter.selected = option
                presenter.render()
            }
            12 -> {
                val settings = value as DownloadSettings
                val presenter = target as DownloadUploadSettingsPresenter
                // Pending toggles override the stored settings; a toggle whose stored value
                // already matches is removed from the map and not applied.
                val iterator = presenter.pendingToggles.entries.iterator()
                var merged = settings
                while (iterator.hasNext()) {
                    val (key, pendingValue) = iterator.next()
                    // Keys are matched by ordinal to the four stored flags; any other ordinal
                    // throws.
                    val storedValue = when (key.ordinal) {
                        0 -> settings.preventAutoLockOnDownload
                        1 -> settings.allowCellularDownload
                        2 -> settings.allowCellularBackgroundDownload
                        3 -> settings.allowCellularUpload
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A pending change already reflected by the stored settings is dropped
                    if (storedValue == pendingValue) {
                        iterator.remove()
                        continue
                    }
                    // merged builds up, so each remaining toggle is applied on top of the ones
                    // before it.
                    merged = DownloadUploadSettingsPresenter.applyToggle(merged, key, pendingValue)
                }
                presenter.settings = merged
                presenter.render()
            }
            13 -> {
                val state = value as UserInfoCardState
                val holder = target as UserInfoCardViewHolder
                // The state is stored on the holder before the profile is bound from its user.
                holder.state = state
                holder.identitySection.bindProfile(state.user)
            }
            // Null is stored when no user id is emitted.
            14 -> {
                (target as ProfileFragment).userId = value as Long?
            }
            // Records are dropped when no view is attached.
            15 -> {
                (target as ErrorLogPresenter).view?.showRecords(value as List<PlaybackErrorRecord>)
            }
            16 -> {
                val userId = value as Long?
                val presenter = target as InvitePresenter
                // The first emission never counts as a change, because initialized is still false;
                // it only sets the id and login flag.
                val userChanged = presenter.initialized && userId != presenter.userId
                presenter.initialized = true
                presenter.userId = userId
                presenter.loggedIn = userId != null
                // When the user changes, paging, cached data and the running records job are
                // reset, and the view is cleared, before reloading.
                if (userChanged) {
                    presenter.mine = null
                    presenter.config = null
                    presenter.records.clear()
                    presenter.pageIndex = 0
                    presenter.hasMore = true
                    presenter.recordsJob?.cancel()
                    presenter.loadingRecords = false
                    presenter.loadingPage = false
                    presenter.view?.showRecords(emptyList(), false)
                    presenter.renderPage()
                }
                // Loading also runs when no user changed but mine is still null.
                if (userChanged || presenter.mine == null) {
                    presenter.load()
                }
            }
            17 -> {
                val items = value as List<*>
                val host = target as EpisodeDownloadController
                // Without a prompt dialog the emission is ignored and no selection state is built.
                val panel = host.promptDialog
                if (panel != null) {
                    val state = host.buildSelectionState(items as List<DownloadItem>)
                    panel.model = state
                    // Each callback is called with the new state, and those that return true are
                    // removed; the rest stay for later emissions.
                    panel.stateCallbacks.removeAll { it(state) }
                    // The model is updated even when hidden, but the UI is redrawn only while the
                    // dialog is showing.
                    if (panel.isShowing) {
                        panel.updateUi()
                    }
                }
            }
            18 -> {
                (target as EasterEggPresenter).easterEgg = (value as PlayerUiState).mode
            }
            19 -> {
                val event = value as MembershipState
                val presenter = target as MembershipPresenter
                // Only success and failure events whose id matches the pending purchase are
                // handled; events with another id, or with no pending purchase, are ignored.
                if (event is VipBuySucceeded) {
                    val pendingId = presenter.pendingPurchaseId
                    if (pendingId != null && event.id == pendingId) {
                        presenter.pendingPurchaseId = null
                        // Purchases are blocked only after a success; a failure clears the pending
                        // id without blocking.
                        presenter.purchaseBlocked = true
                        presenter.purchaseExecutor.clearIfMatches(event.id)
                        val status = event.myStatus
                        // Status and user overwrite the presenter only when the event carries
                        // them.
                        if (status != null) {
                            presenter.vipStatus = status
                        }
                        val user = event.user
                        if (user != null) {
                            presenter.user = user
                        }
                        presenter.render()
                        val refresher = presenter.adUserPolicy
                        // The refresh runs in the refresher's own scope, so emit does not wait for
                        // it.
                        refresher.scope.launch { refresher.refreshWithLock() }
                        presenter.view?.showPurchaseSuccess(event.message)
                    }
                } else if (event is VipBuyFailed) {
                    val pendingId = presenter.pendingPurchaseId
                    if (pendingId != null && event.id == pendingId) {
                        presenter.pendingPurchaseId = null
                        presenter.purchaseExecutor.clearIfMatches(event.id)
                        presenter.view?.showError(AppUtils.getErrorMessage(event.error))
                    }
                }
            }
            20 -> {
                val presenter = target as RecordListPresenter
                // The list is replaced before render so the render reads the new items.
                presenter.itemList.setItems(value as List<*>)
                presenter.render()
            }
            21 -> {
                // Keep the first value and stop the collection
                (target as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }
            22 -> {
                // Mode 22 refreshes episode downloads through pruneDownloads.
                pruneDownloads(value as List<DownloadItem>)
            }
            else -> {
                (target as OverlayController).state = value as OverlayState
            }
        }
    }

    /**
     * Applies a PageSpan to the download manager: closed is written first, the limits change under
     * the mutex, and pending downloads start after the lock is released.
     */
    suspend fun consume(config: PageSpan) {
        val manager = target as DownloadManager
        // closed is written before taking the lock, so it changes without waiting for the mutex.
        manager.closed = config.mustYield
        manager.mutex.withLock {
            manager.maxConcurrent = config.maxConcurrent
            manager.ready = config.canStart
            // Running jobs are cancelled only when the span requires yielding; otherwise they keep
            // running under the new limits.
            if (config.mustYield) {
                manager.cancelAllJobs()
            }
        }
        manager.startPendingDownloads()
    }

    /**
     * Refreshes episode download state in order (items, storage total, watch progress, selection)
     * and publishes once at the end, so the published state holds every update.
     */
    suspend fun pruneDownloads(items: List<DownloadItem>) {
        val presenter = target as DownloadEpisodesPresenter
        presenter.items = items
        presenter.storageUsed = presenter.storageRepository.getTotalDownloadSize()
        val history = presenter.watchRepository.getHistoryItem(presenter.videoId)
        // With no history item for this video, progress is null.
        presenter.downloadProgress = if (history != null) {
            DownloadProgress(
                history.episodeIndex,
                history.positionMs,
                history.durationMs,
                history.isFinished
            )
        } else {
            null
        }
        // Drop selections whose items are gone
        val ids = presenter.items.mapTo(LinkedHashSet()) { it.id }
        presenter.selection.selectedIds.retainAll(ids)
        presenter.publishState()
    }
}
