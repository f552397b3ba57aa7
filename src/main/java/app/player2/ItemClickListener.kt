/*
 * Routes a row click to a handler by an integer type code. Each code casts clickListener and data
 * to a specific pair of classes and calls one callback on them. This lets one listener class serve
 * episode cells, recommendations, name lists, devices, kernel panels, sleep timer options,
 * downloads, messages, icon grids and collections. The type chosen at construction must match the
 * objects passed, because no cast is checked until the click, and a mismatch then throws
 * ClassCastException.
 */
package app.player2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collection2.CollectionViewHolder
import app.collection2.PlaylistViewHolder
import app.device.model.DeviceRowUiModel
import app.download.page.CompletedGroup
import app.download.ui2.ActiveViewHolder
import app.download.ui2.GroupViewHolder
import app.download3.DownloadingAdapter
import app.download3.DownloadingRow
import app.episode2.EpisodesAdapter
import app.message.ui.BroadcastMessageViewHolder
import app.message.ui.InteractionMessageViewHolder
import app.message.ui.MessageCategoryViewHolder
import app.model.MyCollectionPlaylistRow
import app.model.MyCollectionVideoRow
import app.navigation3.IconGridItem
import app.navigation3.IconGridPage
import app.network2.Option
import app.player.kernel.KernelListAdapter
import app.player.kernel.KernelSelectAdapter
import app.player.kernel.SpeedRange
import app.tellato.download.TellaToCellAdapter
import app.tellato.download.TellaToDownloadCell
import app.sleeptimer.SleepTimerPanel
import app.sleeptimer.TimerMode
import app.sleeptimer.TimerOptionMapper
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import devices.DeviceRowViewHolder
import braderex.NameListAdapter
import braderex.NameViewHolder
import panel.LeftPanel
import messageui.ItemClickHandler
import player.sleeptimer.ActiveState
import player.sleeptimer.AfterCurrentOption
import player.sleeptimer.IdleState
import player.sleeptimer.SleepOption

/**
 * clickListener and data are kept as Any, and only type decides their real types. Some codes use
 * data as the handler and clickListener as the source of the payload.
 */
class ItemClickListener(
    private val clickListener: Any,
    private val data: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (clickListener as EpisodeCellAdapter).onEpisodeClick((data as PageCell).index)
            }
            1 -> {
                (clickListener as TellaToRecommendAdapter).onItemClick(data as TellaToItem)
            }
            // Skips the click when the holder no longer has an adapter position, such as after its
            // row was removed.
            2 -> {
                (clickListener as NameViewHolder).bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { (data as NameListAdapter).listener(it) }
            }
            3 -> {
                (clickListener as TellaToCellAdapter).listener((data as TellaToDownloadCell).index)
            }
            4 -> {
                (clickListener as DeviceRowViewHolder).onRowClick((data as DeviceRowUiModel))
            }
            // A non-selectable option ignores the click. A selectable one calls selectAction only
            // when it is not already current, and it dismisses the sheet in both cases.
            5 -> {
                (clickListener as Option).run {
                    if (selectable) {
                        if (!current) {
                            (data as LeftPanel).selectAction(kernel)
                        }
                        (data as LeftPanel).sheet.dismiss()
                    }
                }
            }
            6 -> (clickListener as TimerMode).also {
                val values = TimerOptionMapper.hourOptions
                // Maps the mode by ordinal: 0 and 1 to fixed options, 3 to ActiveState(1800), and
                // 2 and 4 to null. Any other ordinal throws.
                val option: SleepOption? = when (it.ordinal) {
                    0 -> AfterCurrentOption
                    1 -> IdleState
                    2 -> null
                    3 -> ActiveState(1800)
                    4 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                val closeAction = (data as SleepTimerPanel).onClose
                val dismissAction = (data as SleepTimerPanel).onDismiss
                val sheetHelper = (data as SleepTimerPanel).sheet
                // AFTER_SERIES is tested before option, so it takes the lazyProvider path whatever
                // its ordinal maps to.
                if (it == TimerMode.AFTER_SERIES) {
                    (data as SleepTimerPanel).lazyProvider()
                    sheetHelper.dismiss()
                } else if (option == null) {
                    closeAction()
                    // Set before dismiss so the dismiss callback runs once when the dialog goes away,
                    // after the sheet's own close action.
                    sheetHelper.listener = dismissAction
                    sheetHelper.dialog.dismiss()
                } else {
                    (data as SleepTimerPanel).dispatcher(option)
                    sheetHelper.dismiss()
                }
            }
            7 -> {
                (clickListener as KernelSelectAdapter).onKernelSelected((data as SpeedRange))
            }
            8 -> {
                (clickListener as KernelListAdapter).onClick((data as SpeedRange))
            }
            9 -> {
                (clickListener as DownloadingAdapter).listener((data as DownloadingRow).id)
            }
            10 -> {
                (clickListener as ActiveViewHolder).onToggle(data as DownloadItem)
            }
            11 -> {
                (clickListener as GroupViewHolder).onGroupClick(data as CompletedGroup)
            }
            12 -> {
                (clickListener as BroadcastMessageViewHolder).item?.let {
                    (data as ItemClickHandler)(
                        it
                    )
                }
            }
            13 -> {
                (clickListener as InteractionMessageViewHolder).item?.let {
                    (data as ItemClickHandler)(
                        it
                    )
                }
            }
            14 -> {
                (clickListener as MessageCategoryViewHolder).summary?.let {
                    // The handler is cast to a one-argument function without checking its
                    // parameter type, so a mismatched function fails only when it is invoked with
                    // the summary.
                    @Suppress("UNCHECKED_CAST")
                    (data as (Any?) -> Any?)(
                        it
                    )
                }
            }
            15 -> {
                (clickListener as IconGridPage).onItemSelected((data as IconGridItem))
            }
            16 -> {
                (clickListener as EpisodesAdapter).clickHandler((data as DownloadItem).id)
            }
            17 -> {
                (clickListener as PlaylistViewHolder).clickListener((data as MyCollectionPlaylistRow).id)
            }
            else -> {
                (clickListener as CollectionViewHolder).clickListener((data as MyCollectionVideoRow).videoId)
            }
        }
    }
}
