/*
 * Base fragment that owns a view binding only for the life of its view. The final onCreateView
 * stores what createBinding returns, and the final onViewCreated applies top insets to an optional
 * header view and calls initView then initData. onDestroyView clears the binding again. Subclasses
 * customise through those hooks rather than the lifecycle overrides, and toasts go through the
 * companion helper with the shared layout_toast styling.
 */
package com.pelrarix.bwandroidvideo.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import app.ui.applyTopInsets
import overscroll.disablePredictive
import overscroll.forEachScrollable

// 基类Fragment
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; code that may run outside that span
     * reads it with null checks.
     */
    var bindingOrNull: VB? = null
        private set

    /** The view's binding, for code that runs while the view exists. */
    val binding: VB get() = bindingOrNull!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = createBinding(inflater, container)
        bindingOrNull = b
        return b.root
    }

    override fun onResume() {
        super.onResume()
        bindingOrNull?.root?.post { EntryAnimations.fadeInViews() }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.header)?.applyTopInsets()
        initView()
        initData()
        // This first scan covers the scrollables present once initView and initData have run.
        view.forEachScrollable { disablePredictive() }
        // 第一帧 draw 前再扫一次。
        view.doOnPreDraw { view.forEachScrollable { disablePredictive() } }
    }

    open fun initView() {}

    open fun initData() {}

    fun showToast(message: String) = showToast(this, message)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so later reads of binding throw and the fragment drops its
        // reference to the destroyed view tree.
        bindingOrNull = null
    }

    companion object {

        @JvmStatic
        fun showToast(fragment: BaseFragment<*>, message: String) {
            // A detached fragment has no context, so nothing is shown.
            val context = fragment.context ?: return
            // Unlike BaseActivity, a blank message falls back to the fixed loading_failed string
            // rather than a caller-supplied resource.
            val msg = if (message.isBlank()) fragment.getString(R.string.loading_failed) else message
            val toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_toast, null, false)
            toastRoot.findViewById<TextView>(R.id.tv_toast_msg)!!.text = msg

            val offset = context.resources.getDimensionPixelOffset(R.dimen.space_16)
            val toast = Toast(context.applicationContext)
            toast.view = toastRoot
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
            toast.show()
        }
    }
}
