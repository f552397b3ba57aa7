/*
 * Row holder for a title search chip. It gives the row root its own rounded GradientDrawable and
 * keeps it in chipBackground, so bind code can recolour that drawable without replacing it.
 */
package app.callback;

import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemDetailTitleSearchChipBinding;

public final class DetailTitleSearchChipViewHolder extends RecyclerView.ViewHolder {

    public final ItemDetailTitleSearchChipBinding binding;
    public final GradientDrawable chipBackground;

    public DetailTitleSearchChipViewHolder(ItemDetailTitleSearchChipBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        GradientDrawable background = new GradientDrawable();
        // getDimension returns pixels, so the corner radius follows screen density.
        background.setCornerRadius(binding.getRoot().getResources().getDimension(2131165750));
        this.chipBackground = background;
        binding.getRoot().setBackground(this.chipBackground);
    }
}
