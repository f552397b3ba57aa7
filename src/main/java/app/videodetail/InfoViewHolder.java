/*
 * RecyclerView holder whose item view is the info section view, kept in binding with its concrete
 * type.
 */
package app.videodetail;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.binding.InfoSectionView;

public final class InfoViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final InfoSectionView binding;

    public InfoViewHolder(InfoSectionView infoSectionView) {
        super(infoSectionView);
        this.binding = infoSectionView;
    }
}
