/*
 * Applies window insets as padding to one of several bottom or side panels, and also serves as a
 * Player listener event and a side-sheet accessibility action. The kind code chooses the target's
 * type and the rule; paddingOffset is extra padding in pixels for insets, the reason passed to
 * Player callbacks, and the state handed to the side sheet. Most inset kinds set right padding to
 * the right inset plus paddingOffset and bottom padding to the bottom inset. They keep left and
 * top as they are, so repeated inset passes recompute the values instead of piling them up. Kind 9
 * pads the top instead, and kind 10 pads a chat input and lifts it above the keyboard.
 */
package app.ui.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import app.cast.PanelDialog as CastPanelDialog
import app.chat.ChatInputDialog
import app.kernel.control.PlaybackSettingsDialog
import app.player.kernel.KernelSelectDialog
import app.player.skip.SkipIntroDialog
import app.playback4.SpeedDialog
import com.pelrarix.bwandroidvideo.databinding.DialogWatchRoomManageBinding
import com.google.android.material.sidesheet.SideSheetBehavior
import dialog.panel.PanelDialog
import episodepicker.PickerDialog
import player.sleeptimer.SleepTimerDialog
import ui.report.ReportDialog
import ui.slider.DanmakuSettingsDialog

class InsetsPaddingCommand(
    val target: Any,
    val paddingOffset: Int,
    val kind: Int
) : AccessibilityViewCommand, OnApplyWindowInsetsListener, ListenerSet.Event<Any> {

    /**
     * Runs once for each registered listener; kind 7 reports a media item transition, and any
     * other kind reports a timeline change. In both cases paddingOffset is the reason.
     */
    override fun invoke(o: Any) {
        val event = o as Player.Listener
        when (this.kind) {
            7 -> event.onMediaItemTransition(target as MediaItem, paddingOffset)
            else -> event.onTimelineChanged((target as SimpleBasePlayer.State).timeline, paddingOffset)
        }
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        when (this.kind) {
            1 -> {
                val dialog = target as PanelDialog
                // Combining the two types takes the larger value on each side; for example, a
                // right bar of 0 with a cutout of 80 gives a right inset of 80, and with an offset
                // of 16 the right padding becomes 96.
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                // compat is returned unchanged in every branch, so the insets are not consumed and
                // child views still receive them.
                return compat
            }
            // Kinds 2 to 6, 11, 13, 14 and the fallback branch repeat kind 1's rule on different
            // dialog types.
            2 -> {
                val dialog = target as PlaybackSettingsDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
            3 -> {
                val dialog = target as SkipIntroDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
            4 -> {
                val dialog = target as SleepTimerDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
            5 -> {
                val dialog = target as PickerDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
            6 -> {
                val dialog = target as SpeedDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
            9 -> {
                val dialog = target as CastPanelDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                // Throws if the cast dialog's panel has not been set yet.
                val panel = dialog.panel!!
                // Here the offset goes on the top and not the right; a top inset of 24 with an
                // offset of 8 gives a top padding of 32, while right and bottom take the bare
                // insets.
                panel.setPadding(panel.paddingLeft, insets.top + paddingOffset, insets.right, insets.bottom)
                return compat
            }
            10 -> {
                val dialog = target as ChatInputDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                // The wider horizontal inset is applied to both sides of the listener's own view;
                // a left of 0 and a right of 48 with an offset of 12 pads both sides by 60, and
                // top and bottom stay as they are.
                val horizontal = maxOf(insets.left, insets.right)
                view.setPadding(paddingOffset + horizontal, view.paddingTop, paddingOffset + horizontal, view.paddingBottom)
                val keyboard = compat.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // An open keyboard 700 px high moves the view up by 700; once the keyboard inset
                // drops to 0 the view goes back to 0.
                view.translationY = if (keyboard > 0) (-keyboard).toFloat() else 0.0f
                return compat
            }
            11 -> {
                val dialog = target as ReportDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
            12 -> {
                val binding = target as DialogWatchRoomManageBinding
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                // The panel comes from a view binding rather than a dialog property, but the
                // padding rule is the same as kind 1.
                val panel = binding.watchManagePanel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
            13 -> {
                val dialog = target as DanmakuSettingsDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
            14 -> {
                val dialog = target as p5.EpisodePickerDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
            else -> {
                // Any kind not listed above, including 0, 7 and 8, ends up here and must be a
                // KernelSelectDialog.
                val dialog = target as KernelSelectDialog
                val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                val panel = dialog.panel
                panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + paddingOffset, insets.bottom)
                return compat
            }
        }
    }

    /**
     * paddingOffset is used as the side sheet's target state, and the command reports success in
     * every case.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        (target as SideSheetBehavior<*>).setState(paddingOffset)
        return true
    }
}
