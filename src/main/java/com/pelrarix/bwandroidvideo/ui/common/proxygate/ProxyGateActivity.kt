/*
 * Shows a blocking screen for the proxy gate. On each resume it asks ProxyGateController to
 * update, then finishes at once when gate.foreground is false. Otherwise it shows a single
 * ConfirmDialog whose two buttons run ProxyGateAction. initView registers this activity in
 * ContextHolder through a weak reference. onDestroy dismisses the dialog, removes that
 * registration and sets gate.started to false.
 */
package com.pelrarix.bwandroidvideo.ui.common.proxygate

import androidx.activity.addCallback
import androidx.viewbinding.ViewBinding
import app.common.ProxyGateAction
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityProxyGateBinding
import app.confirm.ConfirmDialog
import app.confirm.BWConfirmSpec
import app.common.ContextHolder
import dagger.hilt.android.AndroidEntryPoint
import app.proxy.ProxyGateController
import java.lang.ref.WeakReference
import javax.inject.Inject

// 代理闸门界面：前台时弹出确认框，非前台时直接结束。
@AndroidEntryPoint
class ProxyGateActivity : Hilt_ProxyGateActivity<ActivityProxyGateBinding>() {

    @Inject lateinit var presenter: ContextHolder
    @Inject lateinit var gate: ProxyGateController

    /**
     * Kept so onResume can avoid stacking a second dialog and onDestroy can dismiss it before the
     * window goes away.
     */
    private var dialog: ConfirmDialog? = null

    override fun createBinding(): ActivityProxyGateBinding {
        return ActivityProxyGateBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 以弱引用绑定当前界面
        presenter.weakRef = WeakReference(this)
        // The empty callback consumes back presses, so back does not close this screen.
        onBackPressedDispatcher.addCallback(this) {
            // 拦截返回键，闸门界面不响应返回
        }
    }

    override fun onDestroy() {
        val d = dialog
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        if (d != null && d.isShowing) d.dismiss()
        dialog = null
        // 仅当销毁的是当前绑定的 Activity 时才解除绑定，避免误清新实例的绑定
        if (presenter.weakRef?.get() === this) presenter.weakRef = null
        // Cleared on every destroy, whether or not this instance is the one held by the presenter.
        gate.started = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // update runs first, so the foreground check below reads the value after the update.
        gate.update()
        if (!gate.foreground) {
            finish() // 非前台：不弹确认框，直接结束
            return
        }
        // 前台：确认框未显示时才创建并显示，避免叠加
        if (dialog == null || dialog?.isShowing != true) {
            // A dialog that was dismissed but is still referenced gets replaced by a new one here.
            val spec = BWConfirmSpec(
                title = getString(R.string.gate_title),
                message = getString(R.string.gate_message),
                confirmText = getString(R.string.confirm_ok),
                cancelText = getString(R.string.confirm_cancel),
                // 0 opens the guide to turning the proxy off; any other mode leaves the app and asks the
                // gate again.
                onConfirm = ProxyGateAction(this, 0),
                onCancel = ProxyGateAction(this, 1),
            )
            dialog = ConfirmDialog(this, spec).apply { show() }
        }
    }
}
