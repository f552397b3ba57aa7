package app.download.select

import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dispatch.ClickDispatcher
import app.dispatch.DispatchLambda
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

        // Window styling is skipped when the dialog has no window.
        val window = dialog.window
        if (window != null) {
            window.navigationBarColor = ContextCompat.getColor(activity, R.color.video_background)
            // 非夜间模式时使用浅色导航栏
            val useLightBars = (activity.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
            // true asks for dark icons suited to a light bar; in night mode the icons stay light.
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightNavigationBars = useLightBars
        }

        // Kind 0 makes SheetShowListener apply the rounded top background after showing.
        dialog.setOnShowListener(SheetShowListener(this, 0))
        // Dispatch codes 3 here and 2 below must match branches that ClickDispatcher and
        // DispatchLambda handle.
        sheetBinding.sourceSheetClose.setOnClickListener(ClickDispatcher(this, 3))
        sheetBinding.sourceList.layoutManager = LinearLayoutManager(activity)
        sheetBinding.sourceList.adapter = DownloadSourceAdapter(
            sources, DispatchLambda(callback, this, 2),
        )
    }
}
