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
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val title = info?.title
        if (!title.isNullOrEmpty()) list.addView(TextView(activity).apply { text = title })
        val sheet = Dialog(activity)
        fun item(label: CharSequence, onClick: () -> Unit) {
            list.addView(TextView(activity).apply {
                text = label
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
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
