/*
 * Wraps one inflated switch row of the download and upload settings list as a RecyclerView holder,
 * keeping the row's binding and the adapter that created it.
 */
package app.downloadsettings;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemDownloadUploadSwitchRowBinding;

public final class SwitchRowViewHolder extends RecyclerView.ViewHolder {
    public final DownloadUploadSettingsAdapter adapter;
    public final ItemDownloadUploadSwitchRowBinding binding;

    public SwitchRowViewHolder(DownloadUploadSettingsAdapter downloadUploadSettingsAdapter, ItemDownloadUploadSwitchRowBinding itemDownloadUploadSwitchRowBinding) {
        super(itemDownloadUploadSwitchRowBinding.getRoot());
        this.adapter = downloadUploadSettingsAdapter;
        this.binding = itemDownloadUploadSwitchRowBinding;
    }
}
