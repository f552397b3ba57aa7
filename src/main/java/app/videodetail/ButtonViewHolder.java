/*
 * RecyclerView holder whose item view is the detail action bar itself, kept in binding with its
 * concrete type.
 */
package app.videodetail;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.binding.DetailActionBar;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final DetailActionBar binding;

    public ButtonViewHolder(DetailActionBar detailActionBar) {
        super(detailActionBar);
        this.binding = detailActionBar;
    }
}
