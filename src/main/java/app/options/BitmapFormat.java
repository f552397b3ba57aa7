package app.options;

public enum BitmapFormat {

    /** Prefer {@link android.graphics.Bitmap.Config#ARGB_8888}. */
    PREFER_ARGB_8888,
    /** Prefer {@link android.graphics.Bitmap.Config#RGB_565}. */
    PREFER_RGB_565;

    /**
     * The default is the 32-bit ARGB_8888 preference.
     */
    public static final BitmapFormat DEFAULT = PREFER_ARGB_8888;
}
