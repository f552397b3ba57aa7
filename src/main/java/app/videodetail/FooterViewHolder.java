/*
 * RecyclerView holder whose item view is the sources section view, kept in binding with its
 * concrete type for direct use.
 */
package app.videodetail;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.binding.SourcesSectionView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final SourcesSectionView binding;

    public FooterViewHolder(SourcesSectionView sourcesSectionView) {
        super(sourcesSectionView);
        this.binding = sourcesSectionView;
    }
}
