/*
 * Builds a bottom sheet listing download sources; picking one passes its index to the callback and
 * then closes the sheet. The constructor only configures the dialog, so the caller must still call
 * dialog.show().
 */
package app.download.select

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.SheetDownloadSourceSelectBinding
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadSelectActivity

/** 下载源选择的底部弹层。 */
class DownloadSourceSheet(
    activity: DownloadSelectActivity,
    sources: List<DownloadSourceOptionUi>, callback: DownloadSelectCallback,
) {
    val dialog: BottomSheetDialog = BottomSheetDialog(activity)

    init {
        val sheetBinding = SheetDownloadSourceSelectBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(sheetBinding.root)

        val window = dialog.window
        if (window != null) {
            // Paints the navigation bar with the background colour; all bar styling is skipped
            // when the dialog has no window.
            window.navigationBarColor = ContextCompat.getColor(activity, R.color.video_background)
            // 非夜间模式时使用浅色导航栏
            val useLightBars = (activity.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightNavigationBars = useLightBars
        }

        // Applies the rounded top background after showing.
        dialog.setOnShowListener {
            // The Material container with id design_bottom_sheet is looked up when the dialog
            // shows and is given rounded top corners; if it is absent, nothing changes.
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.bg_sheet_top_radius20)
        }
        sheetBinding.sourceSheetClose.setOnClickListener { dialog.dismiss() }
        sheetBinding.sourceList.layoutManager = LinearLayoutManager(activity)
        // The callback runs before dismiss, so it receives the tapped index while the sheet is
        // still open.
        sheetBinding.sourceList.adapter = DownloadSourceAdapter(
            sources, { index -> callback.invoke(index); dialog.dismiss() },
        )
    }
}
