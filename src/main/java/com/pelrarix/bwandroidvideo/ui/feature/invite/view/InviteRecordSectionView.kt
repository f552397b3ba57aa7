/*
 * A vertical records card that shows either an empty-state group or a RecyclerView of
 * InviteRecordItem rows, plus a Load More button whose clicks go to onLoadMoreTap. Callers pass
 * each state through showRecords, which sets all three visibilities and hands the list to the
 * adapter. init calls it with an empty list so the card starts in its empty state.
 */
package com.pelrarix.bwandroidvideo.ui.feature.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.invite.list.InviteRecordAdapter
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordItem
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ViewInviteRecordSectionBinding

/**
 * Invite Records Section。
 *
 * 暴露绑定（供外部注入/刷新数据）：
 * - [binding] — [ViewInviteRecordSectionBinding]
 *
 * 暴露回调：
 * - [onLoadMoreTap] — 「Load More」按钮点击
 */
class InviteRecordSectionView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /** 绑定对象（外部可用于注入/刷新数据）。 */
    val binding = ViewInviteRecordSectionBinding.inflate(LayoutInflater.from(context), this)

    /** RecyclerView 适配器（DiffUtil 自动更新，在 init 中绑定）。 */
    internal val recordsAdapter = InviteRecordAdapter(InviteRecordAdapter.DIFF_CALLBACK)

    /** Load More 按钮点击回调。 */
    var onLoadMoreTap: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_card_invite_code_tpl)
        val pad = resources.getDimensionPixelSize(R.dimen.x16_1px)
        setPadding(pad, pad, pad, resources.getDimensionPixelSize(R.dimen.x21_1px))

        // RecyclerView
        binding.inviteRecordsList.layoutManager = LinearLayoutManager(this.context)
        binding.inviteRecordsList.adapter = recordsAdapter

        // Load More 按钮
        binding.inviteRecordsLoadMore.setOnClickListener { onLoadMoreTap?.invoke() }

        showRecords(emptyList(), false)
    }

    /**
     * 根据记录列表填充 RecyclerView。
     *
     * 空态（records 为空）只显示空态分组；
     * 非空时显示 RecyclerView，还有更多数据时下方显示「Load More」分页按钮。
     */
    fun showRecords(records: List<InviteRecordItem>, hasMore: Boolean) {
        val isEmpty = records.isEmpty()
        binding.inviteRecordsEmptyGroup.visibility = if (isEmpty) VISIBLE else GONE
        binding.inviteRecordsList.visibility = if (!isEmpty) VISIBLE else GONE
        // Load More needs both a non-empty list and hasMore, so an empty list with hasMore set to
        // true still hides it.
        binding.inviteRecordsLoadMore.visibility =
            if (!isEmpty && hasMore) VISIBLE else GONE
        // The adapter diffs with DIFF_CALLBACK and shows exactly this list, so paging callers pass
        // all records loaded so far, not just the new page.
        recordsAdapter.submitList(records)
    }
}
