/*
 * RecyclerView holder that only wraps the given view, with no binding or state.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class UserDetailPlaceholderViewHolder extends RecyclerView.ViewHolder {
   public UserDetailPlaceholderViewHolder(View view) {
      super(view);
   }
}
