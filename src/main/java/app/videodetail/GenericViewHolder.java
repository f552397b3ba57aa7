/*
 * Minimal RecyclerView holder that wraps any view and keeps no extra state.
 */
package app.videodetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GenericViewHolder extends RecyclerView.ViewHolder {
    public GenericViewHolder(View view) {
        super(view);
    }
}
