/*
 * Shows one device's details and lets the user remove it after a confirmation dialog. initView
 * copies the launch intent's extras into deviceArgs. onStart attaches the presenter and calls load
 * with those args and localized labels, and the presenter answers through showDetail,
 * showRemoveSuccess, closeWithRefresh and showError. deviceArgs is lateinit, so initView must run
 * before onStart, or reading it throws. A lazily created DialogHolder tracks the open confirm
 * dialog, and onStop dismisses it while detaching the presenter.
 */
package com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail

import android.view.View
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityDeviceDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import app.media.helpers.AppUtils.createUnsafeLazy
import app.di2.DeviceDetailArgs
import app.di2.DeviceDetailLabels
import app.di2.DeviceDetailPresenter
import app.di2.DeviceDetailUiModel
import app.playback.settings.DialogHolder
import app.confirm.BWConfirmSpec
import app.confirm.ConfirmDialog
import javax.inject.Inject
import toast.showToast
import app.ui.applyTopInsets

@AndroidEntryPoint
class DeviceDetailActivity : Hilt_DeviceDetailActivity<ActivityDeviceDetailBinding>(), DeviceDetailContract.View {

    /**
     * Attached in onStart and detached in onStop, so its work with this view is bracketed by the
     * started state.
     */
    @Inject lateinit var presenter: DeviceDetailPresenter

    internal lateinit var deviceArgs: DeviceDetailArgs
    /**
     * Built on first access to value, which both the remove button and onStop go through.
     */
    internal val dialogHolder = createUnsafeLazy { DialogHolder(this) }

    override fun createBinding(): ActivityDeviceDetailBinding = ActivityDeviceDetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.deviceDetailRoot.applyTopInsets()
        // Missing extras fall back as follows: id and name become empty strings, ip, location and
        // statusText stay null, lastActiveMillis becomes -1 and both flags become false.
        deviceArgs = DeviceDetailArgs(
            deviceId = intent.getStringExtra(EXTRA_DEVICE_ID).orEmpty(),
            deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME).orEmpty(),
            isCurrent = intent.getBooleanExtra(EXTRA_IS_CURRENT, false),
            lastActiveMillis = intent.getLongExtra(EXTRA_LAST_ACTIVE, -1L),
            isOnline = intent.getBooleanExtra(EXTRA_IS_ONLINE, false),
            ip = intent.getStringExtra(EXTRA_IP),
            location = intent.getStringExtra(EXTRA_LOCATION),
            statusText = intent.getStringExtra(EXTRA_STATUS_TEXT),
        )
        binding.deviceDetailBack.setOnClickListener { finish() }
        // The button itself only opens the dialog, and presenter.remove is handed in as the
        // dialog's onConfirm.
        binding.deviceDetailRemove.setOnClickListener { dialogHolder.value.showRemoveDialog {
            presenter.remove()
        } }
    }

    /**
     * Shows the remove confirmation; only one dialog is tracked, so an older one is dismissed
     * first, and the holder is cleared again when this one is dismissed.
     */
    private fun DialogHolder.showRemoveDialog(onConfirm: () -> Unit) {
        // The device name from deviceArgs is formatted into the message string.
        val spec = BWConfirmSpec(
            title = getString(R.string.app_video_device_detail_confirm_title),
            message = getString(R.string.app_video_device_detail_confirm_message, deviceArgs.deviceName),
            confirmText = getString(R.string.app_video_device_detail_confirm_ok),
            cancelText = getString(R.string.app_common_cancel),
            onConfirm = onConfirm,
        )
        dialog?.dismiss()
        dialog = null
        val confirm = ConfirmDialog(context, spec)
        confirm.setOnDismissListener { dialog = null }
        confirm.show()
        dialog = confirm
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        // load runs on every onStart, so returning to this screen reloads the detail. The labels
        // are resolved here so the presenter gets localized text for the never-active dash and the
        // online and offline states.
        presenter.load(deviceArgs, DeviceDetailLabels(
            dash = getString(R.string.device_never_active),
            online = getString(R.string.device_status_current),
            offline = getString(R.string.device_status_offline),
        ))
    }

    /**
     * Detaches before super.onStop and dismisses any tracked dialog, then clears the holder so the
     * next showRemoveDialog starts empty.
     */
    override fun onStop() {
        presenter.detach()
        val holder = dialogHolder.value
        holder.dialog?.dismiss()
        holder.dialog = null
        super.onStop()
    }

    override fun showDetail(model: DeviceDetailUiModel) {
        binding.deviceDetailValDevice.text = model.deviceName
        binding.deviceDetailValLastActive.text = model.lastActiveText
        binding.deviceDetailValPlace.text = model.placeText
        binding.deviceDetailValIp.text = model.ipText
        binding.deviceDetailValState.text = model.stateText
        // The presenter decides whether removal is offered, and GONE also drops the button from
        // the layout.
        binding.deviceDetailRemove.visibility = if (model.showRemove) View.VISIBLE else View.GONE
    }

    override fun showRemoveSuccess() = showToast(R.string.device_removed)
    /**
     * RESULT_OK is set before finish so the launching screen receives a success result.
     */
    override fun closeWithRefresh() {
        setResult(RESULT_OK)
        finish()
    }

    override fun showError(message: String) = showMessage(R.string.common_error, message)

    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Intent extra keys read in initView. A launcher must use these same keys, or the defaults
     * applied there take effect.
     */
    companion object {
        const val EXTRA_DEVICE_ID = "extra_device_id"
        const val EXTRA_DEVICE_NAME = "extra_device_name"
        const val EXTRA_IS_CURRENT = "extra_is_current"
        const val EXTRA_LAST_ACTIVE = "extra_last_active"
        const val EXTRA_IS_ONLINE = "extra_is_online"
        const val EXTRA_IP = "extra_ip"
        const val EXTRA_LOCATION = "extra_location"
        const val EXTRA_STATUS_TEXT = "extra_status_text"
    }
}
