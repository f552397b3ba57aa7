package R;

/**
 * ZERO is always 0, set once when the class loads.
 */
public abstract class SizeUnits {
    public static final int ZERO;

    static {
        ZERO = 0;
        // the result is discarded
        Math.pow(10.0d, 6.0d);
    }
}
