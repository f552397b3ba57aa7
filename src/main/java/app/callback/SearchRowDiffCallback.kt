/*
 * Rows count as the same item when their ids match, and as unchanged only when every field is
 * equal, so a changed title or remark rebinds that row in place.
 */
package app.callback

import androidx.recyclerview.widget.DiffUtil

class SearchRowDiffCallback : DiffUtil.ItemCallback<DetailTitleSearchRow>() {
    override fun areContentsTheSame(oldItem: DetailTitleSearchRow, newItem: DetailTitleSearchRow) = oldItem == newItem
    override fun areItemsTheSame(oldItem: DetailTitleSearchRow, newItem: DetailTitleSearchRow) = oldItem.id == newItem.id
}
