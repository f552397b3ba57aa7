/*
 * Singleton whose mask keeps the bits of PlaylistEvent.maskA that are in neither maskB nor maskC,
 * computed once at class load.
 */
package scopes;

public final class MaskFlags extends BannerPreviewHost {
    public static final MaskFlags INSTANCE = new MaskFlags();

    public static final int mask = PlaylistEvent.maskA & (~(PlaylistEvent.maskB | PlaylistEvent.maskC));

    @Override
    public final int getMask() {
        return mask;
    }
}
