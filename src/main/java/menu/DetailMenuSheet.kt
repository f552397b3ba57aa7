package menu

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.videodetail.action.ButtonStyle
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailInfo
import videodetail.VideoDetailPresenter

/**
 * The player's "more" menu on the detail screen: the title of [info] over the page actions, each
 * handed to [presenter]. Download is listed only while the current source has [episodes].
 */
class DetailMenuSheet(val activity: Activity, val presenter: VideoDetailPresenter) {
    var info: VideoDetailInfo? = null
    var episodes: List<EpisodeItem> = emptyList()
    private var dialog: Dialog? = null

    fun show() {
        dismiss()
        // Each row is a control's height (48dp), with the sheet's 16dp side margins.
        val dp = activity.resources.displayMetrics.density
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
        }
        fun row(label: CharSequence) = TextView(activity).apply {
            text = label
            minHeight = (48 * dp).toInt()
            gravity = Gravity.CENTER_VERTICAL
        }
        val title = info?.title
        if (!title.isNullOrEmpty()) list.addView(row(title))
        val sheet = Dialog(activity)
        fun item(label: CharSequence, onClick: () -> Unit) {
            list.addView(row(label).apply {
                setOnClickListener { sheet.dismiss(); onClick() }
            })
        }
        for (action in listOf(ButtonStyle.DOWNLOAD, ButtonStyle.SWITCH_SOURCE, ButtonStyle.SEARCH)) {
            if (action == ButtonStyle.DOWNLOAD && episodes.isEmpty()) continue
            item(activity.getString(action.labelRes)) { presenter.onActionClick(action) }
        }
        sheet.setContentView(list)
        sheet.window?.setGravity(Gravity.BOTTOM)
        dialog = sheet
        sheet.show()
        // The sheet spans the screen's width, so no label is cut at its edge.
        sheet.window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
