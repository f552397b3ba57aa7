/*
 * Base activity that, in onCreate, first asks the window to prefer the highest-refresh display
 * mode at the current physical resolution. It then inflates the subclass's binding from
 * createBinding, sets it as content, applies top insets to an optional view with id header, and
 * runs initView then initData. Because binding is lateinit and assigned only there, reading
 * binding or requireBinding before super.onCreate returns throws. Every onResume posts the entry
 * fade-in to the root, and the toast helpers inflate layout_toast at bottom centre.
 */
package com.pelrarix.bwandroidvideo.ui.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import density.applyDensityOverride
import app.ui.applyTopInsets
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.net.ActivityNavigator
import app.ui.presenter.LifecycleCollector
import overscroll.disablePredictive
import overscroll.forEachScrollable

// 基类FragmentActivity
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    @Inject
    lateinit var viewModelFactory: ActivityNavigator

    /**
     * Final, so every subclass gets the density override applied to its base context.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.applyDensityOverride())
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 请求屏幕高刷：只在当前物理分辨率的模式里挑刷新率最高的一个，不切换物理分辨率。
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Context.getDisplay throws when the context has no display; that failure becomes null
            // and skips the mode request.
            runCatching { window.context.display }.getOrNull()
        } else {
            window.windowManager.defaultDisplay
        }
        if (display != null) {
            val currentPhysicalMode = display.mode
            if (currentPhysicalMode != null) {
                // Example: modes 1080x2400@60, 1080x2400@120 and 1440x3200@144 with the current
                // mode at 1080x2400 yield the 120 Hz mode; the 1440 one is filtered out despite
                // its higher rate.
                val highestRefreshModeAtCurrentResolution = display.supportedModes
                    .filter {
                        it.physicalWidth == currentPhysicalMode.physicalWidth &&
                            it.physicalHeight == currentPhysicalMode.physicalHeight
                    }
                    .maxByOrNull { it.refreshRate }
                if (highestRefreshModeAtCurrentResolution != null) {
                    val attrs = window.attributes
                    // Reassigning window.attributes is skipped when the preferred mode already
                    // matches.
                    if (attrs.preferredDisplayModeId != highestRefreshModeAtCurrentResolution.modeId) {
                        attrs.preferredDisplayModeId = highestRefreshModeAtCurrentResolution.modeId
                        window.attributes = attrs
                    }
                }
            }
        }
        // The binding must exist before setContentView and before initView and initData, which may
        // read it.
        binding = createBinding()
        setContentView(binding.root)
        findViewById<View>(R.id.header)?.applyTopInsets()
        initView()
        initData()
        // While started, a logout the server signals shows its toast and closes a screen that
        // isn't the task root.
        lifecycleScope.launch { LifecycleCollector(this@BaseActivity).collectWhileStarted() }
        val entryRoot = binding.root
        // This first pass covers the scrollables already in the inflated tree.
        entryRoot.forEachScrollable { disablePredictive() }
        // 第一帧 draw 前再扫一次。
        entryRoot.doOnPreDraw { entryRoot.forEachScrollable { disablePredictive() } }
    }

    override fun onResume() {
        super.onResume()
        binding.root.post { EntryAnimations.fadeInViews() }
    }

    abstract fun createBinding(): VB

    fun requireBinding(): VB = binding

    open fun initView() {}

    open fun initData() {}

    fun showMessage(resId: Int, message: String) = showToast(resId, message)

    fun showToast(resId: Int, message: String = "") {
        // A blank or missing message falls back to the resId string.
        val msg = if (message.isBlank()) getString(resId) else message
        val toastRoot = LayoutInflater.from(this).inflate(R.layout.layout_toast, null, false)
        // layout_toast must contain tv_toast_msg; otherwise this throws.
        toastRoot.findViewById<TextView>(R.id.tv_toast_msg)!!.text = msg

        val offset = resources.getDimensionPixelOffset(R.dimen.space_16)
        val toast = Toast(applicationContext)
        toast.view = toastRoot
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
        toast.show()
    }
}
