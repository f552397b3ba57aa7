/*
 * Full-screen kernel picker that slides a side panel in from the right. Row clicks go straight to
 * onKernelSelected, and a pick neither closes the dialog nor moves the highlight; the caller does
 * that through dismiss or setSelectedKernel. dismiss is overridden so that every close plays the
 * slide-out first.
 */
package app.player.kernel

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

class KernelSelectDialog(
    activity: Activity,
    initialSelected: SpeedRange,
    private val onKernelSelected: (SpeedRange) -> Unit
) : Dialog(activity, R.style.Theme_BwAndroidVideo_Overlay) {

    private val selectedKernel = initialSelected
    /**
     * Null until onCreate runs, so setSelectedKernel does nothing before then.
     */
    private var adapter: KernelListAdapter? = null
    lateinit var panel: ScrollView

    /** 切换当前高亮内核。 */
    fun setSelectedKernel(kernel: SpeedRange) {
        val listAdapter = adapter ?: return
        if (kernel == listAdapter.selectedKernel) return
        listAdapter.selectedKernel = kernel
        listAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_kernel_select)
        // The window is edge-to-edge and undimmed, with system bars hidden until a swipe shows
        // them briefly, so the mask view alone covers the activity.
        window?.let { w ->
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            WindowCompat.setDecorFitsSystemWindows(w, false)
            val controller = WindowInsetsControllerCompat(w, w.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        panel = findViewById(R.id.kernel_select_panel)

        val recycler = findViewById<RecyclerView>(R.id.kernel_select_list)
        recycler.layoutManager = LinearLayoutManager(context)
        val topSpacing = context.resources.getDimensionPixelSize(R.dimen.dim10)
        recycler.addItemDecoration(TopSpaceDecoration(topSpacing))
        adapter = KernelListAdapter(selectedKernel, onKernelSelected)
        recycler.adapter = adapter

        findViewById<View>(R.id.kernel_select_mask).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.kernel_select_close).setOnClickListener {
            dismiss()
        }

        val asidePadding = context.resources.getDimensionPixelSize(R.dimen.dim15)
        // Right padding is the right bar or cutout inset plus dim15, and bottom padding is the
        // bottom inset; left and top are kept, and the insets pass on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(panel) { _, compat ->
            val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            panel.setPadding(panel.paddingLeft, panel.paddingTop, insets.right + asidePadding, insets.bottom)
            compat
        }

        // 从右侧滑入
        panel.post {
            // Posted so the panel has a measured width; it starts one full width to the right and
            // slides to 0 over 260 ms.
            panel.translationX = panel.width.toFloat()
            panel.animate().translationX(0f).setDuration(260).start()
        }
    }

    override fun dismiss() {
        // Before onCreate or before layout there is no width to slide across, so the dialog closes
        // at once.
        if (!::panel.isInitialized || panel.width == 0) {
            super.dismiss()
            return
        }
        // withEndAction calls super.dismiss, not this override, so the slide-out runs once and the
        // dialog closes after 220 ms.
        panel.animate()
            .translationX(panel.width.toFloat())
            .setDuration(220)
            .withEndAction { super.dismiss() }
            .start()
    }
}
