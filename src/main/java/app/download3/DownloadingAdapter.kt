/*
 * Binds DownloadingRow models to download row views through a ListAdapter. PlayItemDiffCallback
 * decides which rows changed. Each bind fills the cover, title, size, progress and a status text
 * with its color, and shows the selection check only in edit mode. A row click passes the row id
 * to the listener reached through holder.rowModel.
 */
package app.download3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter

import coil3.load
import coil3.request.error
import coil3.request.placeholder

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadingRowBinding

import util.applyStartInset

internal class DownloadingAdapter(
    val listener: (String) -> Unit,
) : ListAdapter<DownloadingRow, DownloadingRowHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadingRowHolder {
        val binding = ItemDownloadingRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DownloadingRowHolder(this, binding)
    }

    override fun onBindViewHolder(holder: DownloadingRowHolder, position: Int) {
        val row = getItem(position)
        val binding = holder.binding
        val context = binding.root.context

        // 封面图
        binding.rowCover.load(row.coverUrl) {
            // The default cover shows both while loading and when the image fails.
            placeholder(R.drawable.img_default_cover)
            error(R.drawable.img_default_cover)
        }

        // 标题 + 集名
        binding.rowTitle.text = context.getString(
            R.string.downloading_row_title,
            row.videoTitle,
            row.episodeName,
        )

        // 大小文字
        binding.rowSize.text = row.sizeText
        // Hides the size view when there is no size text.
        binding.rowSize.isVisible = row.sizeText.isNotEmpty()

        // 进度条
        binding.rowProgress.progress = row.progressPercent

        // 状态文字 + 颜色
        val (statusText, statusColorRes) = when (val status = row.status) {
            is DownloadingStatus -> {
                // A missing speed shows the not-applicable string; downloading rows use the
                // primary color.
                val speed = status.speedText ?: context.getString(R.string.not_applicable)
                speed to R.color.app_primary
            }

            // Each status type maps to a pair of display text and color resource, which is
            // unpacked below.
            WaitingStatus -> {
                context.getString(R.string.status_waiting) to R.color.text_secondary
            }

            PausedStatus -> {
                context.getString(R.string.status_paused) to R.color.app_primary
            }

            CompletedStatus -> {
                context.getString(R.string.status_completed) to R.color.success
            }
        }

        binding.rowStatus.text = statusText
        binding.rowStatus.setTextColor(ContextCompat.getColor(context, statusColorRes))

        // 编辑模式下封面位移
        binding.rowCover.applyStartInset(row.isEditing)
        val showCheck = row.isEditing
        // The check icon appears only in edit mode and shows the selected or unselected image to
        // match row.selected.
        if (showCheck) {
            binding.rowSelectCheck.isVisible = true
            binding.rowSelectCheck.setImageResource(
                if (row.selected) R.drawable.ic_episode_selected_check
                else R.drawable.ic_episode_select_unchecked,
            )
        } else {
            // Hiding the check outside edit mode matters because recycled holders may still show
            // it from an earlier bind.
            binding.rowSelectCheck.isVisible = false
        }

        // The listener is set again on every bind, so it captures the id of the row now in this
        // holder.
        binding.root.setOnClickListener { holder.rowModel.listener(row.id) }
    }

    companion object {
        /**
         * One diff callback instance is shared by every adapter instance.
         */
        val DIFF_CALLBACK = PlayItemDiffCallback()
    }
}
