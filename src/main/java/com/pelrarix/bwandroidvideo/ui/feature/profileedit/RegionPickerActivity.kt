/*
 * Lets the user pick one region from a resource string array and returns it to the caller. The
 * starting selection comes from the intent extra, or from the default region string when the extra
 * is missing or empty. The activity's selectedRegion and the adapter's copy are updated together
 * on each tap, so the highlight and the returned value match. Done returns the current selection
 * with RESULT_OK even when it is unchanged. Cancel returns nothing, and the caller ignores it.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profileedit

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.RegionAdapter
import app.ui.applyTopInsets
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivityRegionPickerBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 区域选择单页（编辑资料页通过 [EditProfileActivity] 拉起）：
 * - 列表从资源数组读取
 * - 进入时根据 Intent 注入的"当前已选"地域高亮，并滚动到该项；无记录时使用默认地域
 * - 单击行项 -> 选中（高亮同步），不立即关闭
 * - 点"完成" -> 把当前选中项回写到 Intent result，finish()
 * - 点"取消" -> 直接 finish()
 */
@AndroidEntryPoint
class RegionPickerActivity : Hilt_RegionPickerActivity<ActivityRegionPickerBinding>() {

    /**
     * Lazy because getString needs the activity's resources, which a plain property initializer
     * would read before the activity is attached to its context.
     */
    internal val defaultRegion: String by lazy {
        getString(R.string.ep_default_region)
    }

    internal var regions: List<String> = emptyList()
    internal var selectedRegion: String = ""

    /**
     * The lambda may refer to adapter itself because it runs only on a tap, after the property has
     * been assigned.
     */
    internal val adapter: RegionAdapter = RegionAdapter(
        onSelect = { region ->
            // 单击选中：记录选中项 + 高亮同步（不关闭）
            selectedRegion = region
            adapter.selectedRegion = region
            adapter.notifyDataSetChanged()
        }
    )

    override fun createBinding() =
        ActivityRegionPickerBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        binding.rpRoot.applyTopInsets()

        // The list order follows the resource array, and indexOf below depends on that order.
        regions = resources.getStringArray(R.array.ep_region_options).toList()
        // 从 Intent 读入初始值；无值回退默认地域
        val initial = intent.getStringExtra(EXTRA_SELECTED_REGION).orEmpty()
            .takeIf { it.isNotEmpty() } ?: defaultRegion
        // Example: with no extra, the empty string is replaced by ep_default_region, and that
        // value is both highlighted and returned if Done is tapped straight away.
        selectedRegion = initial

        // 配置列表与 Adapter
        binding.rpList.layoutManager = LinearLayoutManager(this)
        binding.rpList.adapter = adapter
        adapter.regions = regions
        adapter.selectedRegion = selectedRegion
        adapter.notifyDataSetChanged()

        // 滚动到已选项
        regions.indexOf(selectedRegion).takeIf { it >= 0 }?.let {
            // Runs only when the selection is in the list. indexOf returns -1 for a value not in
            // the array, and then no scroll happens.
            binding.rpList.scrollToPosition(it)
        }

        binding.rpCancel.setOnClickListener { finish() }
        binding.rpDone.setOnClickListener {
            // Returns the region under the same key it was read from, which is what
            // EditProfileActivity's region launcher looks up.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SELECTED_REGION, selectedRegion))
            finish()
        }
    }

    companion object {
        // 进入时初始值 / 关闭时回写的地域
        const val EXTRA_SELECTED_REGION = "extra_text"
    }
}
