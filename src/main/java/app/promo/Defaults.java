package app.promo;

public final class Defaults {
    /**
     * One shared NoPromoState, created when the class loads.
     */
    public static final NoPromoState instance = new NoPromoState();
}
