/*
 * Dispatches one function-style callback to one of eleven bodies chosen by caseIndex, and casts
 * the three captured values and the argument to the types that body needs. The bodies cover
 * unrelated screens: a feed card item update, tab switching, a title history merge, drawable
 * pairing, HLS URI rewriting, a room invite dialog, an appearance switch, and three media fetch
 * steps. The result is Unit except in case 2, which returns a new state, case 4, which returns
 * replacement text, and case 8, which returns a Boolean that accepts or rejects the response head.
 */
package app.tellato

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.RoomInviteHandler
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabConfig
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomInvitePreview
import com.pelrarix.bwandroidvideo.databinding.ViewAppearanceSwitchItemBinding
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceActivity
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import okhttp3.HttpUrl
import app.ui.UrlResolver
import app.ui2.TabBar
import app.room2.InviteRecallDialog
import app.room2.RoomInviteRecallUiModel
import app.download2.HlsUtils
import media.hls.ChunkBuffer
import media.hls.TrafficKind as FetchRole
import media.hls.RequestContext as FetchState
import media.hls.CallController as FetchTask
import media.hls.SegmentFetcher as MediaFetcher
import media.hls.RequestState as RaceConfig
import media.hls.ByteRange as ResourceInfo
import media.hls.RangeMismatchException
import media.hls.HttpStatusException
import media.hls.ResponseHead
import media.hls.Lease as SourceProvider
import media.hls.CallState as StreamState
import app.player3.ProbeLog
import app.datastore.ColorMode
import kotlin.jvm.internal.Ref

/** Runs one of several callback bodies, chosen by [caseIndex]. */
class DispatchLambda(
    val caseIndex: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> run {
            val c = capturedA as TellaToFeedViewHolder
            val item = capturedB as TellaToItem
            val callbacks = capturedC as TellaToSessionState
            val position = c.bindingAdapterPosition
            val newItem = (p as TellaToItem?) ?: item
            // Stops if the view holder has since been bound to another item or no longer has an
            // adapter position, so a late result cannot overwrite some other row.
            if (c.currentItem?.id != item.id || position == RecyclerView.NO_POSITION) {
                return Unit
            }
            (callbacks.callbacks.invoke() as TellaToFeedAdapter?).let { list ->
                if (list != null && position in list.items.indices) list.items[position] = newItem
            }
            // The presenter keeps its own copy of the list, so it is patched as well, and the
            // playback controller gets a fresh snapshot from toList().
            callbacks.owner.let { presenter ->
                if (position in presenter.items.indices) {
                    presenter.items[position] = newItem
                    presenter.playbackController.setItems(presenter.items.toList())
                }
            }
            // Rebinding happens only after both lists are updated, and onHostPause follows the
            // bind.
            c.bind(newItem, null)
            c.onHostPause()
            Unit
        }
        1 -> {
            val index = p as Int
            val config = capturedA as AppTabConfig
            val tabBar = capturedB as TabBar
            val host = capturedC as TabHostFragment
            // The index is not range-checked, so it must be a valid position in config.tabs.
            val item = config.tabs[index]
            tabBar.setSelected(index)
            host.activeTabId = item.id
            host.commitTabSwitch(item.id)
            Unit
        }
        2 -> run {
            val state = p as TitleHistoryStore.State
            val accountKey = capturedA as String
            val finalItems = capturedB as List<TitleHistoryStore.Entry>
            val finalRemoteIds = capturedC as LinkedHashMap<String, Int?>
            val localEntries = state.entries[accountKey] ?: emptyList()
            // Each local entry is matched by title against finalItems, and unmatched entries are
            // kept as they are. If an entry with pendingSync true has the same updatedAt as its
            // match, it becomes false. If the updatedAt values differ, it stays true. A null or
            // absent remote id keeps the old remoteId.
            val mergedEntries = localEntries.map { entry ->
                val finalEntry = finalItems.firstOrNull { it.title == entry.title } ?: return@map entry
                entry.copy(
                    remoteId = finalRemoteIds[entry.title] ?: entry.remoteId,
                    pendingSync = entry.pendingSync && finalEntry.updatedAt != entry.updatedAt,
                )
            }
            // Replaces only this account's list. If the account had no entries, the account now
            // maps to an empty list.
            state.copy(
                entries = state.entries + (accountKey to mergedEntries),
            )
        }
        3 -> run {
            val newDrawable = p as Drawable
            val firstDrawableRef = capturedA as Ref.ObjectRef<Drawable?>
            val pairDrawableRef = capturedB as Ref.ObjectRef<Drawable?>
            val animatePair = capturedC as Function2<Drawable, Drawable, Unit>
            // The newest drawable is always stored first, and the pair animation runs only once
            // the other reference also holds a drawable.
            firstDrawableRef.element = newDrawable
            val pairDrawable = pairDrawableRef.element ?: return Unit
            animatePair(newDrawable, pairDrawable)
            Unit
        }
        4 -> {
            val match = p as MatchResult
            val urlText = capturedA as String
            val mappedUrls = capturedB as LinkedHashMap<String, String>
            val resources = capturedC as ArrayList<app.download2.RemoteResource>
            "URI=\"" + HlsUtils.assignFileName(
                mappedUrls,
                resources,
                HlsUtils.resolveUrl(urlText, match.groupValues[1]),
                "res",
            ) + "\""
        }
        5 -> run {
            val onComplete = p as Function0<Unit>
            val act = capturedA as Activity
            // When the activity is finishing or destroyed, no dialog is shown, but onComplete
            // still runs so the caller is not left waiting.
            if (act.isFinishing || act.isDestroyed) {
                onComplete.invoke()
            }
            else {
                val p2 = capturedB as RoomInvitePreview
                val controller = capturedC as RoomInviteHandler
                // A blank inviter name falls back to a string resource, and the first line is
                // formatted with that name.
                val inviterName = p2.inviterName.trim().ifBlank { act.getString(2131886854) }
                val line1 = act.getString(2131886855, inviterName)
                val line1Spannable = SpannableString(line1)
                val nick = inviterName
                if (nick.isNotEmpty()) {
                    // Colors the leading name characters, capped at the line's length, so setSpan
                    // never goes past the text.
                    val len = nick.length.coerceAtMost(line1Spannable.length)
                    if (len > 0) {
                        line1Spannable.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(act, 2131101445)),
                            0,
                            len,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
                val ep =
                    p2.episodeNumber?.let { act.getString(2131886852, it) }
                val cat = p2.categoryText?.takeIf { it.isNotBlank() }
                // Skips missing parts. With only a category, the subtitle is just the category,
                // and with both it reads episode · category.
                val subInfo =
                    listOfNotNull(ep, cat).joinToString(" · ")
                // A missing online count is shown as 0 in both the chip and the viewers line.
                val online = p2.onlineCount ?: 0
                val chip = act.getString(2131886861, online)
                val line5 = act.getString(2131886858, online)
                val data =
                    RoomInviteRecallUiModel(
                        inviterText = line1Spannable,
                        roomStatusText = chip,
                        viewersText = line5,
                        avatarUrl = UrlResolver.resolveUrlOrEmpty(p2.inviterAvatar),
                        avatarLetter =
                            p2.inviterName.trim().firstOrNull()?.toString()
                                ?: act.getString(2131886851),
                        coverUrl = UrlResolver.resolveUrlOrEmpty(p2.videoCover),
                        title = p2.videoTitle,
                        subtitle = subInfo,
                        roomCode = p2.roomCode,
                    )
                val dlg =
                    InviteRecallDialog(
                        context = act,
                        model = data,
                        onJoin = app.notice.ActionRunnable(controller, p2, 15),
                    )
                // onComplete runs on any dismissal; onJoin only hands the room to the controller.
                dlg.setOnDismissListener { onComplete.invoke() }
                dlg.show()
            }
            Unit
        }
        6 -> {
            val newSelected = p as Boolean
            val activity = capturedA as AppearanceActivity
            val targetMode = capturedB as ColorMode
            val binding = capturedC as ViewAppearanceSwitchItemBinding
            // Selecting the switch applies the color mode through the presenter. Deselecting is
            // not accepted: applyChecked is called with true to put the switch back.
            if (newSelected) {
                activity.presenter.selectColorMode(targetMode)
            }
            else {
                binding.switchButton.applyChecked(true, false, true)
            }
            Unit
        }
        7 -> {
            val provider = p as SourceProvider
            val client = capturedA as MediaFetcher
            val configuration = capturedB as RaceConfig
            val callHolder = capturedC as FetchTask
            // Reissues the same url, range and stage as attempt+1, with the CONTROL traffic kind
            // and the newly supplied lease, under the same call controller.
            val nextAttempt = configuration.attempt + 1
            val selectedClient = FetchRole.CONTROL
            val stage = configuration.stage
            val requestLabel = configuration.url
            val flushHandler = configuration.range
            client.executeRequest(requestLabel, flushHandler, nextAttempt, selectedClient, stage, provider, callHolder)
            Unit
        }
        8 -> run {
            val outcome = p as ResponseHead
            val metricsState = capturedA as FetchState
            val client = capturedB as MediaFetcher
            val responseBody = capturedC as ResourceInfo?
            metricsState.response = outcome
            metricsState.headTimeMs = client.clock().toLong()
            val statusCode = outcome.code
            return when {
                // For 2xx, the response is accepted unless the status is exactly 200 and a range
                // was requested whose rangeEnd is null. For example, 206 is accepted, and 200 with
                // no range is accepted. A 200 with a range is accepted only if rangeEnd is
                // non-null, and that end becomes the byte limit.
                statusCode in 200..299 -> if (statusCode != 200 || responseBody == null || MediaFetcher.rangeEnd(
                    responseBody
                ) != null
                ) {
                    metricsState.streaming = true
                    if (statusCode == 200 && responseBody != null) {
                        metricsState.byteLimit = MediaFetcher.rangeEnd(responseBody)
                    }
                    true
                }
                else {
                    // A 200 answer to an open-ended range request is rejected as a range mismatch.
                    metricsState.failure = RangeMismatchException(outcome.contentLength, responseBody)
                    false
                }

                else -> {
                    // Any non-2xx status becomes an HttpStatusException. A negative content length
                    // is passed as null.
                    metricsState.failure = HttpStatusException(outcome.code, outcome.mediaType, outcome.errorBody, outcome.contentLength.takeIf { it >= 0L })
                    false
                }
            }
        }
        9 -> run {
            val chunk = p as ByteArray
            val metricsState = capturedA as FetchState
            val callHolder = capturedB as FetchTask
            val url = capturedC as HttpUrl
            // Chunks are buffered only while streaming, before the cut flag is set and while the
            // call is live.
            if (metricsState.streaming && !metricsState.resumable && !callHolder.isCancelled()) {
                val monitor = metricsState.buffer
                monitor.append(chunk)
                val limit = metricsState.byteLimit
                // Once the expected length has arrived, log it and cancel the running call.
                if (limit != null && monitor.size >= limit) {
                    ProbeLog.debug(
                        "media_whole_resource_cut",
                        "host" to url.host,
                        "bytes" to limit,
                    )
                    // Setting resumable stops further appends. If no call is recorded, nothing is
                    // cancelled.
                    metricsState.resumable = true
                    val activeCall = metricsState.call ?: return Unit
                    activeCall.cancel()
                }
            }
            Unit
        }
        else -> run {
            val chunk = p as ByteArray
            val monitor = capturedB as StreamState
            val callHolder = capturedC as FetchTask
            if (!monitor.canceled && !callHolder.isCancelled()) {
                val bytesToSkip = monitor.bytesToSkip
                // Leading bytes still to be skipped are dropped before forwarding.
                val forwardedChunk =
                    if (bytesToSkip > 0L) {
                        // For example, with 100 bytes to skip and a 60-byte chunk, all 60 bytes
                        // are dropped and 40 remain to skip. On the next 60-byte chunk, 40 are
                        // dropped and 20 are forwarded.
                        val skipped = minOf(bytesToSkip, chunk.size.toLong()).toInt()
                        monitor.bytesToSkip -= skipped.toLong()
                        chunk.copyOfRange(skipped, chunk.size)
                    }
                    else {
                        chunk
                    }
                // A chunk consumed entirely by skipping is not counted or forwarded, so bytesRead
                // counts only delivered bytes.
                if (forwardedChunk.isNotEmpty()) {
                    monitor.bytesRead += forwardedChunk.size.toLong()
                    monitor.onResponse?.invoke(forwardedChunk)
                }
            }
            Unit
        }
    }
}
