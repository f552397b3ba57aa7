/*
 * RecyclerView holder whose item view is the episode section view, kept in binding with its
 * concrete type.
 */
package app.videodetail;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.binding.EpisodeSectionView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final EpisodeSectionView binding;

    public TitleViewHolder(EpisodeSectionView episodeSectionView) {
        super(episodeSectionView);
        this.binding = episodeSectionView;
    }
}
