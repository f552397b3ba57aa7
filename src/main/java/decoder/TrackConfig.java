package decoder;

import kotlin.jvm.functions.Function2;

public final class TrackConfig {

    public final String name;

    public final String mime;

    public final boolean isAlias;

    /**
     * hardwareAccelerated and softwareOnly are boxed, so null is a third state, distinct from false.
     */
    public final Boolean hardwareAccelerated;

    public final Boolean softwareOnly;

    public final int[] profiles;

    public final Function2<Object, Object, Object> sizeCheck;

    public TrackConfig(
        String name,
        String mime,
        boolean isAlias,
        Boolean hardwareAccelerated,
        Boolean softwareOnly,
        int[] profiles,
        Function2<Object, Object, Object> sizeCheck
    ) {
        this.name = name;
        this.mime = mime;
        this.isAlias = isAlias;
        this.hardwareAccelerated = hardwareAccelerated;
        this.softwareOnly = softwareOnly;
        // The array is stored without copying, so later changes to it show through here.
        this.profiles = profiles;
        this.sizeCheck = sizeCheck;
    }

    /** Whether the codec's video capabilities accept a [width] x [height] frame. */
    public boolean supportsSize(int width, int height) {
        return Boolean.TRUE.equals(sizeCheck.invoke(width, height));
    }
}
