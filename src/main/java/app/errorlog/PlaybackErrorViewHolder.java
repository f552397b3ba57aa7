/*
 * RecyclerView holder for a playback error record row. It uses the binding's root as the item view
 * and keeps the binding so its child views can be reached later.
 */
package app.errorlog;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemPlaybackErrorRecordBinding;

public final class PlaybackErrorViewHolder extends RecyclerView.ViewHolder {
    public final ItemPlaybackErrorRecordBinding binding;

    public PlaybackErrorViewHolder(ItemPlaybackErrorRecordBinding itemPlaybackErrorRecordBinding) {
        super(itemPlaybackErrorRecordBinding.getRoot());
        this.binding = itemPlaybackErrorRecordBinding;
    }
}
