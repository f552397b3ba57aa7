/*
 * Hosts the playback settings list and implements the View side of PlaybackSettingsContract. The
 * presenter is attached and asked to load on every start, and detached on stop. While attached, it
 * pushes rows back through render. Row toggles reach the presenter through the three ToggleHandler
 * instances held by the adapter. A kernel switch goes through a confirmation dialog whose confirm
 * and cancel callbacks call back into the presenter. DialogHolder keeps the current dialog so that
 * a newer one, or onDestroy, can dismiss it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.playback

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.common.helpers.Helpers
import app.network.client.showToast
import app.playback.settings.DialogHolder
import app.playback.settings.PlaybackDialog
import app.playback.settings.PlaybackSettingsAdapter
import app.playback.settings.PlaybackSettingsItem
import app.playback.settings.PlaybackSettingsPresenter
import app.playback.settings.ToggleHandler
import app.player.kernel.SpeedRange
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityPlaybackSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.panel.OnDismissHandler
import javax.inject.Inject
import ui.discover.ClickRouter

/**
 * 播放设置页：展示播放相关的开关项，开关逻辑由 [PlaybackSettingsPresenter] 处理。
 */
@AndroidEntryPoint
class PlaybackSettingsActivity : Hilt_PlaybackSettingsActivity<ActivityPlaybackSettingsBinding>(),
    PlaybackSettingsContract.View {

    @Inject
    lateinit var presenter: PlaybackSettingsPresenter

    // Mode 0 handles kernel rows, 1 basic preferences and 2 picture-in-picture keys.
    private val adapter = PlaybackSettingsAdapter(
        kernelHandler = ToggleHandler(this, 0),
        basicHandler = ToggleHandler(this, 1),
        pipHandler = ToggleHandler(this, 2)
    )

    /** 内核切换确认框的持有者，同一时刻只保留一个对话框 */
    private val dialogHolder = lazy {
        // Created on first access, so onDestroy creates a holder even when no dialog was ever
        // shown.
        DialogHolder(this)
    }

    override fun createBinding(): ActivityPlaybackSettingsBinding =
        ActivityPlaybackSettingsBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.setText(R.string.menu_playback_settings)
        binding.topBar.topBarBack.visibility = View.VISIBLE
        binding.topBar.topBarBack.setOnClickListener(ClickRouter(this, 4))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // With no animator, the full-list refresh in render redraws rows without change
        // animations.
        binding.list.itemAnimator = null
    }

    override fun onStart() {
        super.onStart()
        // Attach comes before load, so anything the presenter delivers during load has a view to
        // reach. Load runs on every start, not only the first.
        presenter.attach(this)
        presenter.load()
    }

    override fun onStop() {
        // The presenter is detached before the base onStop, so it holds no view while the activity
        // is stopped.
        presenter.detach()
        super.onStop()
    }

    override fun onDestroy() {
        val holder = dialogHolder.value
        holder.dialog?.dismiss()
        holder.dialog = null
        super.onDestroy()
    }

    override fun render(items: List<PlaybackSettingsItem>) {
        adapter.items = items
        // The list is replaced wholesale and every row is rebound, so render must be given the
        // complete list each time.
        adapter.notifyDataSetChanged()
    }

    override fun showKernelSwitchConfirm(target: SpeedRange) {
        val holder = dialogHolder.value
        val listener = { presenter.confirmKernelSwitch(target) }
        val cancel = { presenter.onKernelSwitchCancelled() }
        // 先关闭旧对话框，再显示新的
        holder.dialog?.dismiss()
        holder.dialog = null
        val dialog = PlaybackDialog(holder.context, listener, cancel, 0)
        dialog.setOnDismissListener(OnDismissHandler(holder, 15))
        dialog.show()
        // Stored so that the next confirm request, or onDestroy, can dismiss this dialog.
        holder.dialog = dialog
    }

    override fun showKernelUnavailable(reasonRes: Int) {
        showToast(this, reasonRes)
    }

    override fun showError(message: String) {
        // An empty message falls back to the generic error prefix string.
        val text = message.ifEmpty { getString(R.string.playback_settings_error_prefix) }
        val view = LayoutInflater.from(this).inflate(R.layout.layout_custom_toast, null, false)
        view.findViewById<TextView>(R.id.toast_text).text = text
        // The bottom offset of the custom toast comes from a dimension resource.
        val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.toast_bottom_offset)
        val toast = Toast(applicationContext)
        toast.view = view
        Helpers.showToast(toast, 0, 81, 0, dimensionPixelOffset)
    }

    /**
     * Loading state has no visual here; both callbacks are deliberately empty.
     */
    override fun showLoading() {}
    override fun hideLoading() {}
}
