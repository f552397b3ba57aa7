/*
 * A plain RecyclerView holder that only wraps its item view and adds no state.
 */
package app.review.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemHolder extends RecyclerView.ViewHolder {
    public RecyclerItemHolder(View itemView) {
        super(itemView);
    }
}
