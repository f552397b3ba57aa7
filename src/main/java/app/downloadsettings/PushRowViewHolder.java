/*
 * Wraps one inflated push row of the download and upload settings list as a RecyclerView holder,
 * keeping the row's binding and the adapter that created it.
 */
package app.downloadsettings;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemDownloadUploadPushRowBinding;

public final class PushRowViewHolder extends RecyclerView.ViewHolder {
    public final DownloadUploadSettingsAdapter adapter;
    public final ItemDownloadUploadPushRowBinding binding;

    public PushRowViewHolder(DownloadUploadSettingsAdapter downloadUploadSettingsAdapter, ItemDownloadUploadPushRowBinding itemDownloadUploadPushRowBinding) {
        super(itemDownloadUploadPushRowBinding.getRoot());
        this.adapter = downloadUploadSettingsAdapter;
        this.binding = itemDownloadUploadPushRowBinding;
    }
}
