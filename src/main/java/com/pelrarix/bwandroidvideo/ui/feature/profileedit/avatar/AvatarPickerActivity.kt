/*
 * Shows a five-column grid of avatar items and returns the chosen one's display URL to the caller.
 * The presenter is attached and asked to load in onStart and detached in onStop, and loaded items
 * come back through showAvatars. The selection is kept in selectedItem and mirrored into the
 * adapter as a submitUrl, so the tap callback and showAvatars set up the adapter the same way.
 * onSubmitted ends the flow by setting RESULT_OK with the display URL under "result_avatar".
 */
package com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.avatar.AvatarAdapter
import app.avatar.AvatarClickListener
import app.avatar.AvatarPickerPresenter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.userdetail.AvatarPoolItem
import com.pelrarix.bwandroidvideo.databinding.ActivityAvatarPickerBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.applyTopInsets
import javax.inject.Inject

/**
 * 头像选择页 Activity，负责初始化头像列表视图、绑定返回和完成按钮，并把选中的头像地址返回给编辑页。
 */
@AndroidEntryPoint
class AvatarPickerActivity : Hilt_AvatarPickerActivity<ActivityAvatarPickerBinding>(), AvatarPickerContract.View {
    @Inject
    lateinit var presenter: AvatarPickerPresenter
    /**
     * Current choice; it stays null until the user taps an item or showAvatars finds a match.
     */
    var selectedItem: AvatarPoolItem? = null
    var items: List<AvatarPoolItem> = emptyList()
    /**
     * On tap, the adapter is given the cached list and the tapped item's submitUrl, then fully
     * redrawn so the highlight moves to the new item.
     */
    val adapter: AvatarAdapter = AvatarAdapter { avatar ->
        selectedItem = avatar
        val list = this.adapter
        list.items = items
        list.selectedUrl = avatar.submitUrl
        list.notifyDataSetChanged()
    }

    override fun createBinding(): ActivityAvatarPickerBinding = ActivityAvatarPickerBinding.inflate(LayoutInflater.from(this))

    override fun initView() { // 初始化头像选择页，设置网格列表和基础按钮事件。
        requireBinding().apRoot.applyTopInsets()
        requireBinding().apGrid.layoutManager = GridLayoutManager(this, 5)
        requireBinding().apGrid.adapter = adapter
        requireBinding().apBack.setOnClickListener(AvatarClickListener(this, AvatarClickListener.Kind.BACK))
        requireBinding().apDone.setOnClickListener(AvatarClickListener(this, AvatarClickListener.Kind.SUBMIT))
    }

    override fun onStart() { // 附着 presenter 并触发头像列表加载。
        super.onStart()
        // Attaching before load means the presenter already has this view when its results arrive.
        presenter.attach(this)
        presenter.load()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onSubmitted(displayUrl: String) { // 提交成功后把头像展示地址返回给上一页并关闭。
        // The extra carries displayUrl, the same field that showAvatars matches against
        // "extra_current".
        setResult(android.app.Activity.RESULT_OK, Intent().putExtra("result_avatar", displayUrl))
        finish()
    }

    override fun hideLoading() = Unit
    override fun showLoading() = Unit
    override fun showError(message: String) { showMessage(R.string.label_avatar_load_error, message) }

    override fun showAvatars(items: List<AvatarPoolItem>) { // 根据加载结果刷新网格并保持当前头像选中态。
        this.items = items
        val current = intent.getStringExtra("extra_current")
        // An existing selection is kept across reloads; the "extra_current" extra, matched on
        // displayUrl, applies only while nothing is selected yet.
        selectedItem = selectedItem?.let { sel -> items.firstOrNull { it.submitUrl == sel.submitUrl } ?: sel }
            ?: items.firstOrNull { it.displayUrl == current }
        adapter.items = items
        adapter.selectedUrl = selectedItem?.submitUrl
        adapter.notifyDataSetChanged()
    }

}
