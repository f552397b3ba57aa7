package app.promo;

public final class Defaults {
    /**
     * One shared FrameInfo, created when the class loads.
     */
    public static final FrameInfo instance = new FrameInfo();
}
