/*
 * RecyclerView holder for one ParentSizedImageView, which reads two dimension resources as pixel
 * sizes once, when the holder is created.
 */
package ui.discover;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final int imageHeight;
    public final int imageWidth;
    public final ParentSizedImageView imageView;

    public ImageViewHolder(ParentSizedImageView parentSizedImageView) {
        super(parentSizedImageView);
        this.imageView = parentSizedImageView;
        // getDimensionPixelSize rounds the dimension to whole pixels and keeps at least one pixel
        // for any nonzero size.
        this.imageWidth = parentSizedImageView.getResources().getDimensionPixelSize(2131165921);
        this.imageHeight = parentSizedImageView.getResources().getDimensionPixelSize(2131165920);
    }
}
