/*
 * Lists recorded playback errors and implements the View side of PlaybackErrorLogContract. The
 * presenter is attached on start and detached on stop. It delivers records through showRecords,
 * which stores them, feeds the adapter and switches between the list and an empty state. The back,
 * copy and clear buttons all go through ErrorLogActionListener with mode numbers 0, 1 and 2.
 * records and formatter are internal, so other code in the module can read them.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.playerror

import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.errorlog.ErrorLogActionListener
import app.errorlog.ErrorLogPresenter
import app.errorlog.RecordAdapter
import app.errorlog.RecordFormatter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import com.pelrarix.bwandroidvideo.databinding.ActivityPlaybackErrorLogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 播放错误日志页：列出播放错误记录，可复制或清空。
 */
@AndroidEntryPoint
class PlaybackErrorLogActivity: Hilt_PlaybackErrorLogActivity<ActivityPlaybackErrorLogBinding>(),
    PlaybackErrorLogContract.View {

    @Inject
    lateinit var presenter: ErrorLogPresenter

    private val clipboard by lazy {
        getSystemService(ClipboardManager::class.java)
    }

    /**
     * The same formatter instance is passed to the adapter, so list rows and any other use share
     * one formatter.
     */
    internal val formatter by lazy { RecordFormatter(this) }

    private val recordAdapter by lazy {
        // Created on first access, which happens in initView when it is set on the list.
        RecordAdapter(formatter)
    }

    /** 当前显示的记录 */
    internal var records: List<PlaybackErrorRecord> = emptyList()

    override fun createBinding(): ActivityPlaybackErrorLogBinding =
        ActivityPlaybackErrorLogBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.topBar.topBarTitle.setText(R.string.menu_playback_error_log)
        binding.topBar.topBarBack.visibility = View.VISIBLE
        binding.topBar.topBarBack.setOnClickListener(ErrorLogActionListener(this, 0))

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = recordAdapter

        binding.btnCopy.setOnClickListener(ErrorLogActionListener(this, 1))
        binding.btnClear.setOnClickListener(ErrorLogActionListener(this, 2))
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun showRecords(records: List<PlaybackErrorRecord>) {
        // Kept in step with the adapter's list, so the stored records always match what is on
        // screen.
        this.records = records
        recordAdapter.submitList(records)
        // An empty list gives hasData false. The empty view is shown, the list is hidden, and both
        // buttons are disabled.
        val hasData = records.isNotEmpty()
        // 空态与列表互斥显示
        binding.empty.visibility = if (hasData) View.GONE else View.VISIBLE
        binding.list.visibility = if (hasData) View.VISIBLE else View.GONE
        // 无记录时按钮禁用并置灰
        binding.btnCopy.isEnabled = hasData
        binding.btnClear.isEnabled = hasData
        // Buttons drop to 40% opacity when disabled and return to full opacity when records exist.
        val alpha = if (hasData) 1.0f else 0.4f
        binding.btnCopy.alpha = alpha
        binding.btnClear.alpha = alpha
    }

    override fun showError(message: String) {
        showToast(R.string.playback_settings_error_prefix, message)
    }

    /**
     * Loading state has no visual here; both callbacks are empty.
     */
    override fun showLoading() {}
    override fun hideLoading() {}
}
