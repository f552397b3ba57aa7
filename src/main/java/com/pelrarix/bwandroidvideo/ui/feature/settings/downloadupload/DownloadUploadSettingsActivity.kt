/*
 * Shows the download and upload settings as a list of items. The adapter sends toggle changes to
 * presenter.onToggle with the setting key and new state, and taps on the concurrent-downloads row
 * to presenter.onConcurrentRowClick. Like the count screen, the presenter is attached and loaded
 * on every onStart and detached on onStop, and render replaces the items and redraws them.
 * openConcurrentDownloadCount opens the count picker screen.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.VISIBLE
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityDownloadUploadSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import app.downloadsettings.DownloadSettingItem
import app.downloadsettings.DownloadUploadSettingsAdapter
import app.downloadsettings.DownloadUploadSettingsPresenter
import javax.inject.Inject
import app.common.helpers.Helpers

@AndroidEntryPoint
class DownloadUploadSettingsActivity :
    Hilt_DownloadUploadSettingsActivity<ActivityDownloadUploadSettingsBinding>(),
    DownloadUploadSettingsContract.View {

    @Inject
    lateinit var presenter: DownloadUploadSettingsPresenter

    /**
     * Both lambdas read presenter only when the user acts on a row, which happens after injection.
     */
    val adapter = DownloadUploadSettingsAdapter(
        actions = { key, enabled -> presenter.onToggle(key, enabled) },
        rowClickListener = { presenter.onConcurrentRowClick() }
    )

    override fun initView() {
        binding.topBar.topBarTitle.setText(R.string.download_and_upload_settings)
        binding.topBar.topBarBack.visibility = VISIBLE
        binding.topBar.topBarBack.setOnClickListener { finish() }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // With no item animator, the full refresh in render redraws rows without change
        // animations.
        binding.list.itemAnimator = null
    }

    override fun createBinding(): ActivityDownloadUploadSettingsBinding =
        ActivityDownloadUploadSettingsBinding.inflate(LayoutInflater.from(this))

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        // Runs on every start, including the return from the count picker, so the items are loaded
        // again then.
        presenter.load()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun render(items: List<DownloadSettingItem>) {
        adapter.items = items
        // The item list is replaced wholesale, so a full data-set refresh is used.
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String) {
        // An empty message falls back to the generic failure string before it is shown in the
        // toast.
        val display = message.ifEmpty { getString(R.string.failed_to_save_view_rotation) }
        val toastView = LayoutInflater.from(this)
            .inflate(R.layout.toast_layout, null, false)
        toastView.findViewById<TextView>(R.id.toast_text).text = display
        val bottomMarginPx =
            resources.getDimensionPixelOffset(R.dimen.toast_bottom_margin)
        val toast = Toast(this.applicationContext)
        toast.view = toastView
        Helpers.showToast(
            toast,
            0,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            bottomMarginPx
        )
    }

    override fun openConcurrentDownloadCount() {
        // Opening the picker stops this activity, which detaches the presenter; returning starts
        // it again and reloads.
        startActivity(Intent(this, ConcurrentDownloadCountActivity::class.java))
    }

    override fun hideLoading() {}

    override fun showLoading() {}
}
