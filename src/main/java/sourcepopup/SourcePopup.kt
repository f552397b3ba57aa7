package sourcepopup

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel

/**
 * The source choice in portrait: a popup filling the [height] px under the player, listing the
 * sources with the current one in bold and the app's blue. Picking a row closes it and hands the index to [onSelected];
 * [onDismiss] runs however it closes.
 */
fun showSourcePopup(
    activity: Activity,
    sources: List<PlaySourceModel>,
    selectedIndex: Int,
    height: Int,
    onSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val scroll = ScrollView(activity).apply { addView(list) }
    val popup = PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, height, true)
    val padding = (16 * activity.resources.displayMetrics.density).toInt()
    sources.forEachIndexed { index, source ->
        list.addView(TextView(activity).apply {
            text = source.name
            setPadding(padding, padding, padding, padding)
            if (index == selectedIndex) {
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(ContextCompat.getColor(activity, R.color.videoPrimary))
            }
            setOnClickListener {
                popup.dismiss()
                onSelected(index)
            }
        })
    }
    popup.setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
    popup.setOnDismissListener { onDismiss() }
    popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
}
