package app.videodetail;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.binding.InfoSectionView;

/**
 * The InfoSectionView is both the item view and the binding.
 */
public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final InfoSectionView binding;

    public ButtonViewHolder(InfoSectionView infoSectionView) {
        super(infoSectionView);
        this.binding = infoSectionView;
    }
}
