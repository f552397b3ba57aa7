/*
 * Wraps an inflated section header row as a RecyclerView holder; unlike the other row holders it
 * keeps no adapter reference, only the binding whose root becomes itemView.
 */
package app.downloadsettings;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemDownloadUploadSectionHeaderBinding;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ItemDownloadUploadSectionHeaderBinding binding;

    public SectionHeaderViewHolder(ItemDownloadUploadSectionHeaderBinding itemDownloadUploadSectionHeaderBinding) {
        super(itemDownloadUploadSectionHeaderBinding.getRoot());
        this.binding = itemDownloadUploadSectionHeaderBinding;
    }
}
