/*
 * RecyclerView holder whose item view is a single TextView, kept as label.
 */
package app.player2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder {

   public final TextView label;

   public TextHolder(TextView label) {
      super(label);
      this.label = label;
   }

}
