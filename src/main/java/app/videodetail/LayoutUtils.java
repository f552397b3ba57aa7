/*
 * Widens a list row by giving it equal negative left and right margins.
 */
package app.videodetail;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutUtils {
    public static final void setNegativeMargins(ViewGroup viewGroup, int inset) {
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        // Existing RecyclerView params are reused so their other settings survive; otherwise new
        // params start at match-parent width and wrap-content height.
        RecyclerView.LayoutParams params = layoutParams instanceof RecyclerView.LayoutParams ? (RecyclerView.LayoutParams) layoutParams : null;
        if (params == null) {
            params = new RecyclerView.LayoutParams(-1, -2);
        }
        // For example, an inset of 16 gives margins of -16 on each side.
        int margin = -inset;
        params.leftMargin = margin;
        params.rightMargin = margin;
        viewGroup.setLayoutParams(params);
    }
}
