/*
 * Routes each click in SkipIntroDialog by kind: 0 and 2 dismiss, 1 and any unlisted kind switch
 * the edited segment to outro or intro, 3 clears and removes the current config, and 4 saves it.
 * Save and remove cast the dialog's callbacks target to SkipIntroOutroController, then dismiss.
 */
package app.player.skip

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig

internal class SkipDialogClickListener(
    private val dialog: SkipIntroDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                val mode = SkipSegmentType.OUTRO
                // Only a real tab change updates the tabs and reloads the wheels, so tapping the
                // current tab does nothing.
                if (dialog.state.editMode != mode) {
                    dialog.state.editMode = mode
                    dialog.updateTabs()
                    dialog.loadWheels()
                }
            }
            2 -> dialog.dismiss()
            3 -> {
                dialog.state.config = SkipIntroOutroConfig.EMPTY
                dialog.updateSummary()
                (dialog.callbacks.target as SkipIntroOutroController).removeCurrentConfig()
                dialog.dismiss()
            }
            4 -> {
                val config = dialog.state.config
                (dialog.callbacks.target as SkipIntroOutroController).saveConfig(config, dialog.state.autoSkipEnabled)
                dialog.dismiss()
            }
            else -> {
                val mode = SkipSegmentType.INTRO
                if (dialog.state.editMode != mode) {
                    dialog.state.editMode = mode
                    dialog.updateTabs()
                    dialog.loadWheels()
                }
            }
        }
    }
}
