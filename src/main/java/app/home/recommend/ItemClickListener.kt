/*
 * Routes a click to one of many handlers chosen by the integer kind, so one View.OnClickListener
 * class serves home cards, discover strips, settings, sheets and dialogs. Each instance pairs a
 * target (a view holder, adapter, activity, dialog or lambda) with a payload, and onClick casts
 * both to the types its kind expects before calling the matching method. The target and payload
 * must suit the kind: a mismatch throws ClassCastException at click time, not when the listener is
 * built. Kind 28 and every other kind not listed take the same path, invoking a
 * ComingSoonActionHandler with the VideoItem2 payload.
 */
package app.home.recommend

import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.calendar.hilt.CalendarSelectionHandler
import app.elvonix.ChannelIconRenderer
import app.elvonix.PendingIcon
import app.comingsoon.VideoItem2
import app.comingsoon2.ComingSoonActionHandler
import app.datastore.ColorMode
import app.dispatch.LambdaInvoker
import app.h5.deferred.SwitchingCallback
import app.home.channel.HomeClickLambda
import app.home.video.HomeVideoUi
import app.layout2.DanmakuInputPanel
import app.network.client.showToast
import app.playback.settings.PlaybackSettingKey
import app.playback.settings.PlaybackSettingsAdapter
import app.room2.RoomCodes
import app.tellato.comment.CommentReportPage
import app.ui.theme.ThemeAccent
import app.videodetail.episodes.DetailEpisodeCell
import app.videodetail.episodes.EpisodeCellViewHolder
import app.videodetail.episodes.EpisodeGridAdapter
import app.watchroom.WatchRoomJoinSheet
import com.pelrarix.bwandroidvideo.core.model.CardSubtitleContent
import com.pelrarix.bwandroidvideo.core.model.DateItem
import com.pelrarix.bwandroidvideo.core.model.HistoryVideoItem
import com.pelrarix.bwandroidvideo.core.model.HomeAdMaterial
import com.pelrarix.bwandroidvideo.core.model.KingKongItem
import com.pelrarix.bwandroidvideo.core.model.SectionMore
import com.pelrarix.bwandroidvideo.core.model.SectionTag
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto
import com.pelrarix.bwandroidvideo.databinding.SheetWatchRoomJoinBinding
import com.pelrarix.bwandroidvideo.ui.feature.appearance.AppearanceActivity
import java.util.Locale
import ui.discover.ImageViewHolder
import ui.discover.PosterStripAdapter
import ui.discover.SectionTagAdapter
import ui.discover.TitleViewHolder
import ui.report.ReportDialog
import video.player.holder.PlayerHolder

/**
 * Shared click listener; [kind] selects which receiver/payload pair is dispatched.
 */
class ItemClickListener(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view itself is never used; everything comes from the target and payload fixed at
     * construction.
     */
    override fun onClick(view: View) {
        val payload = payload
        val target = target
        // Example: kind 0 with a NavEntryViewHolder target and a KingKongItem payload calls that
        // holder's onClick with the item. That value matches NavEntryViewHolder.KIND_NAV_ENTRY.
        when (kind) {
            0 -> {
                val holder = target as NavEntryViewHolder
                val item = payload as KingKongItem
                holder.onClick(item)
            }
            1 -> {
                val holder = target as KingKongViewHolder
                val item = payload as KingKongItem
                holder.onClick(item)
            }
            2 -> {
                val holder = target as HomeAdViewHolder
                val material = payload as HomeAdMaterial
                holder.onClick(material)
            }
            3 -> {
                val holder = target as VideoCardViewHolder
                val item = payload as VideoItem
                holder.onClick(item)
            }
            4 -> {
                (target as HomeClickLambda).invoke(payload as SectionTag)
            }
            5 -> {
                val holder = target as SectionTagViewHolder
                val tag = payload as SectionTag
                holder.onClick(tag)
            }
            6 -> {
                val holder = target as SectionViewHolder
                val more = payload as SectionMore
                holder.onMoreClick(more)
            }
            7 -> {
                val holder = target as SectionViewHolder
                val item = payload as VideoItem
                holder.onVideoClick(item)
            }
            8 -> {
                (target as HomeClickLambda).invoke(payload as HistoryVideoItem)
            }
            9 -> {
                val binding = target as SheetWatchRoomJoinBinding
                val sheet = payload as WatchRoomJoinSheet
                // The typed code is trimmed and upper-cased with Locale.ROOT, so " ab12 " is
                // checked as "AB12" the same way whatever the device language.
                val code = binding.watchJoinCode.code.trim().uppercase(Locale.ROOT)
                // An invalid code only shows a toast and leaves the sheet open for correction. A
                // valid one dismisses the sheet first and then hands the normalized code to
                // onJoin.
                if (!RoomCodes.isValidRoomCode(code)) {
                    showToast(sheet.context, 2131888268)
                } else {
                    sheet.dismiss()
                    sheet.onJoin(code)
                }
            }
            10 -> {
                val holder = target as TitleViewHolder
                val adapter = payload as SectionTagAdapter
                // bindingAdapterPosition is NO_POSITION while the holder has no bound position,
                // for example during removal, so such clicks are dropped. getOrNull also drops a
                // position past the end of tags.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val tag = adapter.tags.getOrNull(position)
                    if (tag != null) {
                        adapter.tagListener(tag)
                    }
                }
            }
            11 -> {
                val holder = target as ImageViewHolder
                val adapter = payload as PosterStripAdapter
                val position = holder.bindingAdapterPosition
                // Same NO_POSITION guard, but here the position itself is what onSelect receives.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onSelect(position)
                }
            }
            12 -> {
                val onTagClick = target as HomeClickLambda
                val content = payload as CardSubtitleContent
                // The payload must be the Tag case of CardSubtitleContent, or this cast throws
                // ClassCastException. Only its tag reaches the callback.
                onTagClick.invoke((content as CardSubtitleContent.Tag).tag)
            }
            13 -> {
                val dialog = target as ReportDialog
                val code = payload as String
                // The reason code is delivered before the dialog is dismissed.
                dialog.reasonListener(code)
                dialog.dismiss()
            }
            14 -> {
                val adapter = target as PlaybackSettingsAdapter
                val key = payload as PlaybackSettingKey
                // For this kind the toggle is always reported with true.
                adapter.onToggle(key, true)
            }
            // The function type can't be checked at run time, so a wrong target fails only when it
            // is invoked.
            15 -> {
                (target as (DanmakuStyleDto) -> Any?).invoke(payload as DanmakuStyleDto)
            }
            16 -> {
                val renderer = target as ChannelIconRenderer
                val ready = payload as PendingIcon
                // Only the icon's action is forwarded, not the PendingIcon itself.
                renderer.onIconClick(ready.action)
            }
            // The payload is passed on uncast, so any type is accepted here.
            17 -> (target as SwitchingCallback).invoke(payload)
            18 -> {
                val activity = target as AppearanceActivity
                val mode = payload as ColorMode
                // Kinds 18 and 19 both go through the activity's presenter rather than changing
                // the appearance directly.
                activity.presenter.selectColorMode(mode)
            }
            19 -> {
                val activity = target as AppearanceActivity
                val accent = payload as ThemeAccent
                activity.presenter.selectThemeAccent(accent)
            }
            20 -> {
                val menu = target as PlayerHolder
                val action = payload as Function0<*>
                (menu.p3 as PopupWindow).dismiss()
                // The popup held in p3 is dismissed before the action runs, so the menu is closed
                // even if the action opens other UI or throws.
                action.invoke()
            }
            21 -> {
                val page = target as CommentReportPage
                val reason = payload as VideoCommentReportReason
                // The reason is stored first. The selection display and then the submit state are
                // refreshed afterwards.
                page.selectedReason = reason
                page.updateReasonSelection()
                page.updateSubmitState()
            }
            22 -> {
                val holder = target as EpisodeCellViewHolder
                val adapter = payload as EpisodeGridAdapter
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The item must be a DetailEpisodeCell; its episode index, not the adapter
                    // position, is reported.
                    val episodeNumber = (adapter.currentList[position] as DetailEpisodeCell).index
                    adapter.onEpisodeClick(episodeNumber)
                }
            }
            // Kinds 23 and 25 share CalendarSelectionHandler: 23 passes the DateItem's date, while
            // 25 passes a video's id.
            23 -> {
                (target as CalendarSelectionHandler).invoke((payload as DateItem).date)
            }
            24 -> {
                val onItemClick = target as LambdaInvoker
                val entry = payload as HomeVideoUi
                // Passes the video id and its isTellaTo flag as two separate arguments.
                onItemClick.invoke(entry.videoId, entry.isTellaTo)
            }
            25 -> {
                (target as CalendarSelectionHandler).invoke((payload as HomeVideoUi).videoId)
            }
            26 -> {
                val panel = target as DanmakuInputPanel
                val text = payload as String
                val sdiEdit = panel.binding.sdiEdit
                // Insert at the cursor, replacing any selection
                val selectionStart = sdiEdit.selectionStart.coerceAtLeast(0)
                val selectionEnd = sdiEdit.selectionEnd.coerceAtLeast(0)
                // The bounds are ordered because a selection dragged backwards has its start after
                // its end: start 5 and end 2 replace characters 2 to 5 with the text.
                sdiEdit.text.replace(minOf(selectionStart, selectionEnd), maxOf(selectionStart, selectionEnd), text)
            }
            // Kind 27 passes only the id, while 28 and every unlisted kind pass the whole
            // VideoItem2.
            27 -> {
                (target as ComingSoonActionHandler).invoke((payload as VideoItem2).id)
            }
            28 -> {
                (target as ComingSoonActionHandler).invoke(payload as VideoItem2)
            }
            else -> {
                (target as ComingSoonActionHandler).invoke(payload as VideoItem2)
            }
        }
    }

}
