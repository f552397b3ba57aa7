package episodepicker

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.insets.InsetsPaddingCommand
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.DialogPlaySourceListBinding
import com.pelrarix.bwandroidvideo.databinding.ItemPlaySourceListBinding
import dialog.panel.OnDismissHandler

/**
 * Full-screen play-source list whose panel slides in from the right. A tap reports the row's
 * index to [onSelected] and closes the dialog; [onDismiss] runs once when it has closed.
 */
class PickerDialog(
    activity: Activity,
    val items: List<Item>,
    val initialIndex: Int,
    val onSelected: (Int) -> Unit,
    val onDismiss: () -> Unit,
) : Dialog(activity, R.style.Theme_App_SlidePanel) {

    lateinit var panel: View
    lateinit var adapter: SourceAdapter
    var selectedIndex = initialIndex
    var dismissing = false
    /** Set by the first row tap, so a tap during the closing slide selects nothing more. */
    private var picked = false

    override fun dismiss() {
        // Before the first layout there is no width to slide by, so it closes at once.
        if (!this::panel.isInitialized || panel.width == 0) {
            super.dismiss()
            return
        }
        panel.animate().translationX(panel.width.toFloat()).setDuration(220L).withEndAction { super.dismiss() }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogPlaySourceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val controller = WindowInsetsControllerCompat(this, decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        panel = binding.playSourcePanel
        binding.playSourceMask.setOnClickListener { dismiss() }
        binding.playSourceClose.setOnClickListener { dismiss() }
        binding.playSourceList.layoutManager = LinearLayoutManager(context)
        adapter = SourceAdapter(items, selectedIndex)
        binding.playSourceList.adapter = adapter
        if (initialIndex in items.indices) binding.playSourceList.scrollToPosition(initialIndex)
        setOnDismissListener(OnDismissHandler(this, 2))
        val margin = context.resources.getDimensionPixelSize(R.dimen.panel_dialog_margin)
        // The panel's padding follows the window insets plus this margin.
        ViewCompat.setOnApplyWindowInsetsListener(panel, InsetsPaddingCommand(this, margin, 5))
        // Posted so the width is measured; the panel starts one width off to the right.
        panel.post {
            panel.translationX = panel.width.toFloat()
            panel.animate().translationX(0f).setDuration(260L).start()
        }
    }

    inner class SourceAdapter(val items: List<Item>, var selectedIndex: Int) : RecyclerView.Adapter<SourceHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceHolder =
            SourceHolder(ItemPlaySourceListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: SourceHolder, position: Int) {
            val item = items[position]
            holder.binding.playSourceName.text = item.name
            holder.binding.playSourceCount.text = context.getString(R.string.download_source_episode_count, item.count)
            // The source playing now is shown selected.
            holder.binding.root.isSelected = position == selectedIndex
            holder.binding.root.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index == RecyclerView.NO_POSITION || picked) return@setOnClickListener
                picked = true
                onSelected(index)
                dismiss()
            }
        }
    }

    class SourceHolder(val binding: ItemPlaySourceListBinding) : RecyclerView.ViewHolder(binding.root)
}
