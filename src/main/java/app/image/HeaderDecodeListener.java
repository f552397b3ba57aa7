/*
 * Configures an ImageDecoder once the image header is read, using settings fixed at construction.
 * It picks the bitmap allocator from the request's DecodePolicy, optionally asks for RGB_565, and
 * scales the intrinsic size by the SizeCalculator's factor for the wanted size. It then chooses
 * sRGB or Display P3 according to the SDK level and the image's gamut.
 */
package app.image;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import app.decoding.DecodePolicy;
import app.decoding.ImageRequest;
import app.decoding.SizeCalculator;
import app.options.BitmapFormat;
import app.options.ColorSpacePreference;
import app.tellato.WindowLayoutHelper;

public final class HeaderDecodeListener implements ImageDecoder.OnHeaderDecodedListener {

    public final ImageRequest request;
    /**
     * Integer.MIN_VALUE in targetWidth or targetHeight means unset, and that side falls back to
     * the image's own size.
     */
    public final int targetWidth;
    public final int targetHeight;
    public final boolean allowHardware;
    public final BitmapFormat bitmapConfig;
    public final SizeCalculator sizeCalculator;
    public final ColorSpacePreference colorSpace;

    public HeaderDecodeListener(ImageRequest request, int targetWidth, int targetHeight,
                                boolean allowHardware, BitmapFormat bitmapConfig,
                                SizeCalculator sizeCalculator, ColorSpacePreference colorSpace) {
        this.request = request;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.allowHardware = allowHardware;
        this.bitmapConfig = bitmapConfig;
        this.sizeCalculator = sizeCalculator;
        this.colorSpace = colorSpace;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Choose the bitmap allocator the caller asked for.
        if (((DecodePolicy) request.policy).allowsDecode(targetWidth, targetHeight, allowHardware, false)) {
            // A true result from allowsDecode selects the hardware allocator, and false selects
            // software.
            WindowLayoutHelper.useHardwareAllocator(decoder);
        } else {
            WindowLayoutHelper.useSoftwareAllocator(decoder);
        }

        // Any other format leaves the decoder's default bitmap config in place.
        if (bitmapConfig == BitmapFormat.PREFER_RGB_565) {
            WindowLayoutHelper.useRgb565(decoder);
        }
        // Incomplete or malformed input is reported to this listener, whose return value decides
        // whether the partial image is kept.
        decoder.setOnPartialImageListener(new PartialImageListener());

        // Resolve the requested target size, falling back to the intrinsic
        // image size when one dimension is not set.
        Size size = info.getSize();
        int requestedWidth = targetWidth;
        // Example: a target of MIN_VALUE by 400 on a 1200 by 800 image asks for 1200 by 400.
        if (requestedWidth == Integer.MIN_VALUE) {
            requestedWidth = size.getWidth();
        }
        int requestedHeight = targetHeight;
        if (requestedHeight == Integer.MIN_VALUE) {
            requestedHeight = size.getHeight();
        }

        // One factor scales both sides, so the aspect ratio holds; a scale of 0.25 on 1200 by 800
        // rounds to 300 by 200.
        float scale = sizeCalculator.calculateScale(
                size.getWidth(), size.getHeight(), requestedWidth, requestedHeight);
        int scaledWidth = Math.round(size.getWidth() * scale);
        int scaledHeight = Math.round(scale * size.getHeight());

        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }

        // Target size, allocator and color space can only be set inside onHeaderDecoded, so all
        // configuration happens in this callback.
        decoder.setTargetSize(scaledWidth, scaledHeight);
        // On SDK 26 and 27 sRGB is forced, and below 26 no target color space is set.
        if (Build.VERSION.SDK_INT >= 28) {
            // Prefer DISPLAY_P3 only when explicitly requested and the image data
            // is wide gamut.
            boolean useP3 = colorSpace == ColorSpacePreference.DISPLAY_P3 && info.getColorSpace() != null
                    && info.getColorSpace().isWideGamut();
            decoder.setTargetColorSpace(ColorSpace.get(
                    useP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        } else if (Build.VERSION.SDK_INT >= 26) {
            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
    }
}
