/*
 * RecyclerView holder that wraps an item view and adds no state of its own.
 */
package app.player2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RawViewHolder extends RecyclerView.ViewHolder {
    public RawViewHolder(View itemView) {
        super(itemView);
    }
}
