/*
 * Keeps a detail page's danmaku overlay in step with its settings and the playback kernel.
 * Construction launches a lifecycle-scoped collector that copies each kernel snapshot into
 * danmakuTransportState. applySettings pushes settings to the overlay engine and to every
 * registered feed view holder, and realigns the overlay only when the row count changes. release
 * dismisses the sheets held in the nullable fields.
 */
package app.tellato.detail2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.layout2.DanmakuOverlay
import app.layout2.FantasyListRenderer
import app.layout2.LayoutMode
import app.player2.BottomSheetHelper
import app.ui.sheet.OptionSheet as OptionsSheet
import app.packagedetail.PackageDetailRenderer
import panel.LeftPanel
import app.player.kernel.KernelSnapshot
import app.player.kernel.SpeedRange
import app.preference.PreferenceSheet
import app.scale.ScalePicker
import app.tellato.TellaToFeedViewHolder
import app.tellato.download.TellaToDownloadSheet
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuSettings
import kotlinx.coroutines.launch

/**
 * Holds the danmaku overlay, the side panels and the playback kernel state of a detail page.
 */
internal class DanmakuHost(
    val activity: FragmentActivity,
    val scope: LifecycleCoroutineScope,
    val deps: TellaToEntryPoint,
    val dimensions: CommentFitHelper,
    val receiverRegistry: TellaToDetailPanel,
    val eventBus: PlaybackStateController,
    val timebase: PlaybackSpeedController,
    val view: DanmakuOverlay,
    val panelFactory: () -> TellaToFeedViewHolder?,
    val descriptorStorage: () -> Unit,
    val danmakuApiFactory: (Float) -> Int,
) {
    /**
     * The bridge's render and getPlaybackPosition cast its target back to this host.
     */
    val bridge = PanelBridge(this)

    /**
     * release dismisses whichever of these sheet fields are non-null.
     */
    var optionsSheet: OptionsSheet? = null
    var preferenceGroup: PreferenceSheet? = null
    var scalePickerSheet: ScalePicker? = null
    var packageDetailRenderer: PackageDetailRenderer? = null
    var fantasyListRenderer: FantasyListRenderer? = null
    var episodeRenderer: LeftPanel? = null
    var danmakuSettingsRenderer: LeftPanel? = null
    var settings: DanmakuSettings = DanmakuSettings()
    /**
     * Starts with the default speed range and is replaced by each snapshot the kernel store emits.
     */
    var danmakuTransportState: KernelSnapshot = KernelSnapshot(SpeedRange.DEFAULT)
    var currentPanel: TellaToFeedViewHolder? = null
    /** The download sheet while it shows. */
    var downloadSheet: TellaToDownloadSheet? = null
    /** The speed, sleep, custom sleep and danmaku settings sheets while they show. */
    var speedSheet: app.leftpanel.LeftPanel? = null
    var sleepSheet: app.sleeptimer.SleepTimerPanel? = null
    internal var sleepCustomSheet: app.sleeptimer.SleepTimerSheet? = null
    var danmakuSheet: app.velriro.SettingsBinder? = null

    init {
        scope.launch { collectPlaybackState() }
    }

    val episodePickerSheet by lazy { EpisodePickerSheet(this) }
    val ageVerificationDialog by lazy { AgeVerificationDialog(this) }

    fun applySettings(next: DanmakuSettings) {
        settings = next
        val view = view
        // This is read before updateSettings, so rows are compared against the previous settings.
        // For example, going from 3 rows to 4 selects REALIGN, and any change that keeps the row
        // count selects NONE.
        val oldSettings = view.engine.settings
        val layoutChanged = oldSettings.rows != next.rows
        val layoutMode = if (layoutChanged) LayoutMode.REALIGN else LayoutMode.NONE
        view.engine.updateSettings(next)
        if (layoutMode == LayoutMode.REALIGN) {
            // Resets the recorded top inset to Int.MIN_VALUE, then recomputes the translation for
            // the new row count.
            view.lastTopInset = Int.MIN_VALUE
            view.updateTranslation()
        }
        // Every feed view holder in the registry receives the same settings, not just the current
        // cell.
        receiverRegistry.feedViewHolders.forEach { cell ->
            cell.settingsBinder.updateSettings(next)
        }
    }

    fun release() {
        optionsSheet?.let { it.sheet.dismiss() }
        preferenceGroup?.let { it.sheet.dismiss() }
        scalePickerSheet?.let { it.sheet.dismiss() }
        val packageDetail = packageDetailRenderer
        // A package detail is dismissed through its sheet when one exists, otherwise through its
        // dialog.
        if (packageDetail != null) {
            val sheet = packageDetail.sheet
            if (sheet != null) {
                sheet.dismiss()
            } else {
                packageDetail.dialog.dismiss()
            }
        }
        fantasyListRenderer?.let { it.sheet.dismiss() }
        episodeRenderer?.let { it.sheet.dismiss() }
        danmakuSettingsRenderer?.let { it.sheet.dismiss() }
        // The helper is cast to BottomSheetHelper, so any other type throws ClassCastException.
        speedSheet?.let { (it.helper as BottomSheetHelper).dismiss() }
        sleepSheet?.let { it.sheet.dismiss() }
        sleepCustomSheet?.let { it.dialogPresenter.dismiss() }
        danmakuSheet?.let { (it.first as BottomSheetHelper).dismiss() }
        // Only currentPanel is cleared; the sheet fields keep their references.
        currentPanel = null
    }
}
