/*
 * Coil listener for the title artwork of the video detail info section. On success it sizes the
 * image view to the drawable's aspect ratio, within a fixed height and a maximum width, and shows
 * the image in place of the text title. On failure, or when the drawable cannot be measured, it
 * hides the image and shows the text title. The error path and the success path each capture their
 * own token and URL.
 */
package app.detail.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.databinding.ViewVideoDetailInfoSectionBinding;

/**
 * Callbacks act only while the section's titleImageRequestId equals the token and its titleImageUrl equals the
 * captured text. Late results for a section that has changed are ignored.
 */
public final class InfoSectionImageListener implements ImageRequest.Listener {
    public final int errorToken;
    public final String errorText;
    public final InfoSectionView section;
    public final String successText;
    public final int successToken;

    public InfoSectionImageListener(int errorToken, InfoSectionView section, String errorText, int successToken, String successText) {
        this.errorToken = errorToken;
        this.section = section;
        this.errorText = errorText;
        this.successToken = successToken;
        this.successText = successText;
    }

    @Override // coil3.request.ImageRequest.Listener
    public final void onCancel(ImageRequest request) {
    }

    @Override // coil3.request.ImageRequest.Listener
    public final void onError(ImageRequest request, ErrorResult result) {
        InfoSectionView infoSectionView = this.section;
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the image leaves the layout and the
        // text title appears.
        if (this.errorToken == infoSectionView.titleImageRequestId && this.errorText.equals(infoSectionView.titleImageUrl)) {
            ViewVideoDetailInfoSectionBinding viewVideoDetailInfoSectionBinding = infoSectionView.binding;
            viewVideoDetailInfoSectionBinding.titleImage.setVisibility(8);
            viewVideoDetailInfoSectionBinding.title.setVisibility(0);
        }
    }

    @Override // coil3.request.ImageRequest.Listener
    public final void onStart(ImageRequest request) {
    }

    @Override // coil3.request.ImageRequest.Listener
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        InfoSectionView infoSectionView = this.section;
        if (this.successToken == infoSectionView.titleImageRequestId && this.successText.equals(infoSectionView.titleImageUrl)) {
            ViewVideoDetailInfoSectionBinding viewVideoDetailInfoSectionBinding = infoSectionView.binding;
            // The drawable is read from the ImageView, not from the SuccessResult.
            Drawable drawable = viewVideoDetailInfoSectionBinding.titleImage.getDrawable();
            // A null drawable or a non-positive intrinsic size falls through to the text title
            // below. This also keeps the height out of the aspect-ratio division when it is zero.
            if (drawable != null && drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
                int dimensionPixelSize = infoSectionView.getResources().getDimensionPixelSize(R.dimen.bw_video_detail_title_image_height);
                int maxWidth = infoSectionView.getResources().getDimensionPixelSize(R.dimen.bw_video_detail_title_image_max_width);
                // For example, a 400x100 drawable gives a ratio of 4.0, and with a 40px height the
                // width comes to 160px.
                float aspectRatio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                int width = (int) (dimensionPixelSize * aspectRatio);
                // Cap the width and shrink the height to keep the aspect ratio
                if (width > maxWidth) {
                    // Continuing the example, with a max width of 120 the width of 160 is capped
                    // to 120 and the height becomes 120/4.0 = 30.
                    dimensionPixelSize = (int) (maxWidth / aspectRatio);
                    width = maxWidth;
                }
                View imageView = viewVideoDetailInfoSectionBinding.titleImage;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Both sizes are floored at 1 because the int casts can truncate to 0 for extreme
                // ratios, which would leave a zero-sized view.
                layoutParams.width = width <= 0 ? 1 : width;
                layoutParams.height = dimensionPixelSize <= 0 ? 1 : dimensionPixelSize;
                imageView.setLayoutParams(layoutParams);
                viewVideoDetailInfoSectionBinding.titleImage.requestLayout();
                viewVideoDetailInfoSectionBinding.titleImage.setVisibility(0);
                viewVideoDetailInfoSectionBinding.title.setVisibility(8);
                return;
            }
            // Reached when the drawable is null or lacks a positive intrinsic width and height.
            viewVideoDetailInfoSectionBinding.titleImage.setVisibility(8);
            viewVideoDetailInfoSectionBinding.title.setVisibility(0);
        }
    }
}
