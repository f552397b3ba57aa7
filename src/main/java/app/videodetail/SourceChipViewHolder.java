/*
 * RecyclerView holder for a source chip. It builds its own rounded backgrounds for the chip root
 * and its badge, installs them once in the constructor and keeps them as fields. It also resolves
 * color resources against the item's context.
 */
package app.videodetail;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.databinding.ItemVideoDetailSourceChipBinding;

public final class SourceChipViewHolder extends RecyclerView.ViewHolder {
    public final GradientDrawable badgeBackground;
    public final ItemVideoDetailSourceChipBinding binding;
    public final GradientDrawable normalBackground;

    public SourceChipViewHolder(ItemVideoDetailSourceChipBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        Resources resources = binding.getRoot().getResources();
        // Each holder creates its own GradientDrawable instances, so changing one holder's
        // background leaves other rows untouched.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(resources.getDimension(R.dimen.bw_radius_dialog));
        this.normalBackground = gradientDrawable;
        GradientDrawable badgeDrawable = new GradientDrawable();
        badgeDrawable.setCornerRadius(resources.getDimension(R.dimen.bw_radius_panel));
        this.badgeBackground = badgeDrawable;
        // The fields and the view backgrounds are the same objects, so changing a field's color
        // changes what the view shows.
        binding.getRoot().setBackground(gradientDrawable);
        binding.sourceChipBadge.setBackground(badgeDrawable);
    }

    /**
     * Turns a color resource id into an ARGB int using the item view's context, so the color
     * follows that context's theme.
     */
    public final int resolveColor(int colorRes) {
        return ContextCompat.getColor(this.binding.getRoot().getContext(), colorRes);
    }
}
