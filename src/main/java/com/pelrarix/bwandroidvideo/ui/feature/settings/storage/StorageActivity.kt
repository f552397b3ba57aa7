/*
 * Runs the storage settings screen. initView fills the cache title and the video and novel rows
 * with placeholder text. It wires each clickable to a StorageClickListener built with this
 * activity and a mode number: 3 for the clear-cache button, 1 for videos and 2 for novels. The
 * StoragePresenter is attached in onStart and detached in onStop. The StorageContract.View
 * callbacks below overwrite the placeholders with formatted byte counts, or report results through
 * a custom toast or a message.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.storage

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.common.helpers.Helpers
import app.storage.StorageClickListener
import app.storage.StoragePresenter
import app.util.MathUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.FragmentStorageBinding
import com.pelrarix.bwandroidvideo.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StorageActivity : Hilt_StorageActivity<FragmentStorageBinding>(), StorageContract.View {

    /**
     * Injected by Hilt; it holds this view only between onStart and onStop.
     */
    @Inject lateinit var presenter: StoragePresenter

    override fun createBinding(): FragmentStorageBinding =
        FragmentStorageBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.apply {
            topBarTitle.text = getString(2131887832)
            topBarBack.visibility = View.VISIBLE
            topBarBack.setOnClickListener {
                finish()
            }
        }

        // 缓存大小
        binding.cacheTitle.text = getString(2131888005, getString(2131888007))
        // Clearing asks for confirmation first (the listener's confirm branch).
        binding.btnClearCache.setOnClickListener(StorageClickListener(this, 3))

        // 已下载视频大小
        binding.itemVideo.apply {
            title.setText(2131888015)
            trailing.visibility = View.VISIBLE
            // Placeholder text until showDownloadedVideoSize replaces it with a formatted size.
            trailing.text = getString(2131888007)
            root.setOnClickListener(StorageClickListener(this@StorageActivity, 1))
        }

        // 小说占用大小
        binding.itemNovel.apply {
            title.setText(2131888014)
            trailing.visibility = View.VISIBLE
            // No View callback in this activity updates this row, so it keeps the zero-byte text.
            trailing.text = MathUtils.formatFileSize(0L)
            root.setOnClickListener(StorageClickListener(this@StorageActivity, 2))
        }
    }

    override fun onStart() {
        super.onStart()
        // Attach runs on every start and is paired with detach in onStop, so a stopped activity is
        // not left attached.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    // ── StorageContract.View ──

    override fun showLoading() { /* 可加 loading dialog */
    }

    override fun hideLoading() {
    }

    override fun showCacheSize(bytes: Long) {
        // Uses the same format resource as initView, swapping the placeholder argument for the
        // formatted byte count.
        binding.cacheTitle.text = getString(2131888005, MathUtils.formatFileSize(bytes))
    }

    override fun showCacheCleared(clearedBytes: Long) {
        showToast(getString(2131888013, MathUtils.formatFileSize(clearedBytes)))
    }

    override fun showDownloadedVideoSize(bytes: Long) {
        binding.itemVideo.trailing.text = MathUtils.formatFileSize(bytes)
    }

    override fun showError(message: String) {
        showMessage(2131886662, message)
    }

    fun showToast(string: String) {
        // Inflated with no parent, so the layout is built standalone and handed to the Toast as
        // its custom view.
        val tvToast = LayoutInflater.from(this).inflate(R.layout.include_toast_message, null, false)
        val ivToast = tvToast.findViewById<TextView>(R.id.tv_toast)
        ivToast.text = string
        val offset = resources.getDimensionPixelOffset(2131165329)
        val toast = Toast(applicationContext)
        toast.view = tvToast
        // Placed at the bottom centre with no horizontal shift, lifted by the dimension offset
        // read above.
        Helpers.showToast(toast, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offset)
    }
}
