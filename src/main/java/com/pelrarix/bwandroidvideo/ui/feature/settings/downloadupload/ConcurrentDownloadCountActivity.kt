/*
 * Lets the user pick how many downloads run at once from a list of options. initView sets up a
 * RecyclerView with an adapter whose selection callback forwards the picked count to
 * presenter.onSelect. On each onStart the presenter is attached and asked to load, and render
 * swaps in the new option list and redraws all rows; onStop detaches it. Errors show a custom
 * toast near the bottom of the screen.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.downloadupload

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.VISIBLE
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityConcurrentDownloadCountBinding
import dagger.hilt.android.AndroidEntryPoint
import app.downloadsettings.ConcurrentCountAdapter
import app.downloadsettings.ConcurrentCountOption
import app.downloadsettings.ConcurrentDownloadCountPresenter
import javax.inject.Inject
import app.common.helpers.Helpers

@AndroidEntryPoint
class ConcurrentDownloadCountActivity :
    Hilt_ConcurrentDownloadCountActivity<ActivityConcurrentDownloadCountBinding>(),
    ConcurrentDownloadCountContract.View {

    @Inject
    lateinit var presenter: ConcurrentDownloadCountPresenter

    /**
     * The callback reads presenter only on selection, after Hilt has injected it, so creating the
     * adapter at construction is fine.
     */
    val adapter = ConcurrentCountAdapter { presenter.onSelect(it) }

    override fun initView() {
        binding.topBar.topBarTitle.setText(R.string.concurrent_downloads)
        binding.topBar.topBarBack.visibility = VISIBLE
        binding.topBar.topBarBack.setOnClickListener { finish() }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // With no item animator, the full refresh in render redraws rows without change
        // animations.
        binding.list.itemAnimator = null
    }

    override fun createBinding(): ActivityConcurrentDownloadCountBinding =
        ActivityConcurrentDownloadCountBinding.inflate(LayoutInflater.from(this))

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        // load is called after attach, so any result the presenter delivers has a view to render
        // into, and it runs again each time the activity restarts.
        presenter.load()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun render(options: List<ConcurrentCountOption>) {
        adapter.options = options
        // The list is replaced wholesale, so a full data-set refresh is used instead of per-item
        // updates.
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String) {
        // An empty message falls back to the generic failure string, so the toast never shows
        // blank text.
        val display = message.ifEmpty { getString(R.string.failed_to_save_view_rotation) }
        val toastView = LayoutInflater.from(this)
            .inflate(R.layout.toast_layout, null, false)
        toastView.findViewById<TextView>(R.id.toast_text).text = display
        // Pixel value of the bottom margin, passed below as the vertical offset from the bottom
        // edge.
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

    /**
     * Empty, so loading requests from the presenter change nothing on screen.
     */
    override fun hideLoading() {}

    override fun showLoading() {}
}
