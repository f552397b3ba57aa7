/*
 * Singleton whose getMask always returns 0, so no flag bit is set.
 */
package scopes;

public final class NoFlags extends BannerPreviewHost {
    public static final NoFlags INSTANCE = new NoFlags();

    @Override
    public final int getMask() {
        return 0;
    }
}
