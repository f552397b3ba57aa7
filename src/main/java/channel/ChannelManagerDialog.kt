/*
 * Builds a full-screen dialog that lists the sections of a ChannelManagerState through a
 * SectionAdapter. refresh() is the path edits take: it snapshots model.channels, passes the copy
 * to onChanged and rebuilds the sections with the current edit mode. Dismissal by any route
 * reaches the onDismiss callback through the dialog's dismiss listener.
 */
package channel

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.applyBottomInsets
import app.ui.applyTopInsets
import channelmanager.ChannelManagerState
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.DialogHomeChannelManagerBinding

/**
 * Channel manager dialog showing all channel groups.
 */
class ChannelManagerDialog(
    context: Context,
    val model: ChannelManagerState,
    val onChanged: (List<Channel>) -> Unit,
    val onDismiss: () -> Unit,
) {
    /**
     * Declared before adapter and dialog because the dialog's initializer uses both.
     */
    private val binding: DialogHomeChannelManagerBinding =
        DialogHomeChannelManagerBinding.inflate(LayoutInflater.from(context))
    val adapter: SectionAdapter = SectionAdapter(this)

    val dialog: Dialog = Dialog(context, R.style.Theme_BWAndroidVideo_ChannelManager).apply {
        setContentView(binding.root)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Dark bar icons are chosen only outside night mode, so the icons stay readable on the
            // window's background.
            val isDarkMode = (context.getResources().getConfiguration().uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
            // With the decor no longer fitting system windows, the root and the list pad
            // themselves for the bars through applyTopInsets and applyBottomInsets below.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowInsetsControllerCompat(this, this.decorView).apply {
                isAppearanceLightStatusBars = !isDarkMode
                isAppearanceLightNavigationBars = !isDarkMode
            }
        }

        binding.root.applyTopInsets()
        binding.sectionList.applyBottomInsets()
        binding.sectionList.setLayoutManager(LinearLayoutManager(context))
        binding.sectionList.setAdapter(adapter)
        binding.channelManagerClose.setOnClickListener { dismiss() }
        setOnDismissListener {
            onDismiss()
        }
        adapter.updateSections(model.sections(), model.editMode)
    }

    /** Dismissal as the dismiss listener reports it; the order is saved through onChanged as it is edited. */
    fun onDismiss(changed: Boolean, ids: List<*>) = onDismiss()

    fun refresh() {
        // The copy means later edits to model.channels do not change the list already handed to
        // onChanged.
        val channelsSnapshot = model.channels.toList()
        onChanged(channelsSnapshot)
        adapter.updateSections(model.sections(), model.editMode)
    }
}
