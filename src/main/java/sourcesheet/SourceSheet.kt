package sourcesheet

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R

/**
 * The source choice in fullscreen: a side panel listing each source with its episode count, the
 * current one in bold and the app's blue. Picking a row closes the panel and hands its index to [onSelected];
 * [onDismissed] runs however the panel closes.
 */
class SourceSheet(
    activity: Activity,
    options: List<SourceOption>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
    onDismissed: () -> Unit,
) : Dialog(activity) {
    init {
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        options.forEachIndexed { index, option ->
            list.addView(TextView(activity).apply {
                text = "${option.name} (${option.episodeCount})"
                setPadding(padding, padding, padding, padding)
                if (index == selectedIndex) {
                    setTypeface(typeface, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(activity, R.color.videoPrimary))
                }
                setOnClickListener {
                    dismiss()
                    onSelected(index)
                }
            })
        }
        setContentView(ScrollView(activity).apply { addView(list) })
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.END)
        setOnDismissListener { onDismissed() }
    }
}
