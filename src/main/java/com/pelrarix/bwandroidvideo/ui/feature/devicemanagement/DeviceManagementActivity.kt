package com.pelrarix.bwandroidvideo.ui.feature.devicemanagement

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.model.DeviceListItem
import app.devicemanagement.di.ActivityResultHandler
import app.devicemanagement.di.DeviceManagementPresenter
import app.sharepost.ActionDispatcher
import app.ui.applyTopInsets
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityDeviceManagementBinding
import com.pelrarix.bwandroidvideo.databinding.ViewDeviceSkeletonBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import devices.DeviceListAdapter
import javax.inject.Inject
import ui.discover.ClickRouter

/**
 * The signed-in account's devices: a header, the account status, usage counts and one row a
 * device. A row opens the device's detail; removing the device there refreshes this list.
 */
@AndroidEntryPoint
class DeviceManagementActivity :
    Hilt_DeviceManagementActivity<ActivityDeviceManagementBinding>(),
    DeviceManagementContract.View {

    @Inject lateinit var presenter: DeviceManagementPresenter

    /** The login screen; on return the presenter checks the login again, whatever the result. */
    val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0)
    )

    /** A device's detail; RESULT_OK (the device was removed) reloads the list. */
    val deviceResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1)
    )

    /** Row taps go to ActionDispatcher kind 28, which opens the device's detail. */
    private val adapter = DeviceListAdapter(ActionDispatcher(this, 28))

    /** Shown in the content frame until the first load ends. */
    private var skeleton: View? = null

    fun validatePresenterInitialized(): DeviceManagementPresenter = presenter

    override fun createBinding(): ActivityDeviceManagementBinding =
        ActivityDeviceManagementBinding.inflate(layoutInflater)

    override fun initView() {
        binding.deviceTopBar.applyTopInsets()
        binding.deviceBack.setOnClickListener(ClickRouter(this, 19))
        binding.deviceList.layoutManager = LinearLayoutManager(this)
        binding.deviceList.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        // Loads only while nothing has loaded yet, or sends a signed-out user to login.
        presenter.start()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun navigateToLogin() {
        loginLauncher.launch(Intent(this, LoginActivity::class.java))
    }

    override fun closePage() {
        finish()
    }

    override fun showFirstLoadProgress(show: Boolean) {
        if (show) {
            if (skeleton == null) {
                skeleton = ViewDeviceSkeletonBinding.inflate(layoutInflater, binding.deviceContent, false).root
                    .also { binding.deviceContent.addView(it) }
            }
            binding.deviceList.visibility = View.INVISIBLE
        } else {
            skeleton?.let { binding.deviceContent.removeView(it) }
            skeleton = null
            binding.deviceList.visibility = View.VISIBLE
        }
    }

    override fun showItems(items: List<DeviceListItem>) {
        adapter.submitList(items)
    }

    override fun showError(message: String) {
        showToast(R.string.common_error, message)
    }
}
