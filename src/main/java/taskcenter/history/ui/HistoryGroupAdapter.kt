/*
 * Shows task history as one card per day, and diffs list updates with the callback passed in
 * (DIFF_CALLBACK is a ready shared one). Each bind sets the day title and rebuilds the card's
 * children by hand, inflating one row per record and putting a divider view between rows. Each
 * row's icon, sign, colours and amount text depend only on whether the record is income.
 */
package taskcenter.history.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryDayGroup
import com.pelrarix.bwandroidvideo.core.model.taskcenter.HistoryRecordType
import com.pelrarix.bwandroidvideo.databinding.ItemTcHistoryGroupBinding
import com.pelrarix.bwandroidvideo.databinding.ItemTcHistoryRowBinding

import java.text.NumberFormat

class HistoryGroupAdapter(callback: DiffUtil.ItemCallback<HistoryDayGroup>) :
    ListAdapter<HistoryDayGroup, RecyclerView.ViewHolder>(callback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The binding is not attached here; RecyclerView adds the returned holder's view itself.
        val binding = ItemTcHistoryGroupBinding.inflate(inflater, parent, false)
        return HistoryGroupViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val group = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates HistoryGroupViewHolder,
        // whatever the view type.
        val vh = holder as HistoryGroupViewHolder
        // A recycled holder still holds the previous group's rows, so the card is emptied before
        // rows are added; without that, rows from earlier binds would pile up.
        val b = vh.binding

        // 日期标题
        b.tcHgDay.text = group.day

        // 清空原有分组卡片中的任务行
        b.tcHgCard.removeAllViews()

        val inflater = LayoutInflater.from(b.getRoot().getContext())

        // 为每个任务动态添加一条行
        for (i in group.records.indices) {
            val r = group.records.get(i)

            // Dividers go only between rows, so 3 records give 2 dividers and 5 children in the
            // card.
            if (i > 0) {
                val divider = View(b.getRoot().getContext())
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    b.getRoot().getResources()
                        .getDimensionPixelSize(R.dimen.divider_height))
                lp.setMarginStart(
                    b.getRoot().getResources()
                        .getDimensionPixelSize(R.dimen.divider_margin_start))
                divider.setLayoutParams(lp)
                divider.setBackgroundColor(
                    ContextCompat.getColor(b.getRoot().getContext(), R.color.divider_color))
                b.tcHgCard.addView(divider)
            }

            // Inflated with the card as parent so its layout params resolve, but not attached; it
            // is added explicitly at the end of the loop.
            val rowBinding = ItemTcHistoryRowBinding.inflate(inflater, b.tcHgCard, false)

            val res = b.getRoot().getResources()

            // 图标区
            val isIncome = r.type === HistoryRecordType.INCOME
            // Only INCOME gets income styling, and every other record type falls through to the
            // expense drawable, sign and colours.
            rowBinding.tcHrIcon.setBackgroundResource(if (isIncome) R.drawable.tag_income else R.drawable.tag_expense)
            rowBinding.tcHrSign.text = res.getString(
                if (isIncome) R.string.tc_history_prefix_plus else R.string.tc_history_prefix_minus)
            rowBinding.tcHrSign.setTextColor(
                ContextCompat.getColor(b.getRoot().getContext(),
                    if (isIncome) R.color.income_color else R.color.expense_color))

            // 类别与时间
            rowBinding.tcHrCategory.text = r.category
            rowBinding.tcHrWhen.text = r.whenText

            // Formats with the default locale's grouping, so 12345 shows as 12,345 in an English
            // locale before being put into the income or expense format string.
            val amountFmt = NumberFormat.getIntegerInstance()
                .format(r.amount.toLong())
            rowBinding.tcHrAmount.text = res.getString(
                if (isIncome) R.string.tc_history_income_fmt else R.string.tc_history_expense_fmt,
                amountFmt)
            rowBinding.tcHrAmount.setTextColor(
                ContextCompat.getColor(b.getRoot().getContext(),
                    if (isIncome) R.color.income_color else R.color.expense_amount_color))

            // 加到容器
            b.tcHgCard.addView(rowBinding.getRoot())
        }
    }

    companion object {
        /**
         * One stateless instance that can be shared by every adapter built from it.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<HistoryDayGroup> =
            HistoryDayGroupDiffCallback()

    }
}
