package app.ui.image2;

/**
 * A text with parallel arrays describing runs over it: each entry covers
 * `[starts[i], ends[i])` with a flag and a size.
 */
public final class TextRunData {
    /**
     * The arrays are parallel and should all have the same length. Nothing here checks that, and
     * they are stored without copying.
     */
    public final String text;
    public final int[] starts;
    public final int[] ends;
    public final boolean[] flags;
    public final float[] sizes;

    public TextRunData(String text, int[] starts, int[] ends, boolean[] flags, float[] sizes) {
        this.text = text;
        this.starts = starts;
        this.ends = ends;
        this.flags = flags;
        this.sizes = sizes;
    }

    // Shared empty instance.
    public static final TextRunData EMPTY = new TextRunData("", new int[0], new int[0], new boolean[0], new float[0]);
}
