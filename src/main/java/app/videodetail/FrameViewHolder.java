/*
 * RecyclerView holder whose item view is a bare FrameLayout, kept in frame for typed access.
 */
package app.videodetail;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout frame;

    public FrameViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
        this.frame = frameLayout;
    }
}
