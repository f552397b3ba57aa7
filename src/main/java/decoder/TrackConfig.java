package decoder;

import kotlin.jvm.functions.Function2;

public final class TrackConfig {

    public final String mimeType;

    public final String codecName;

    public final boolean secure;

    /**
     * autoStart and lowLatency are boxed, so null is a third state, distinct from false.
     */
    public final Boolean autoStart;

    public final Boolean lowLatency;

    public final int[] sizes;

    public final Function2<Object, Object, Object> config;

    public TrackConfig(
        String mimeType,
        String codecName,
        boolean secure,
        Boolean autoStart,
        Boolean lowLatency,
        int[] sizes,
        Function2<Object, Object, Object> config
    ) {
        this.mimeType = mimeType;
        this.codecName = codecName;
        this.secure = secure;
        this.autoStart = autoStart;
        this.lowLatency = lowLatency;
        // The array is stored without copying, so later changes to it show through here.
        this.sizes = sizes;
        this.config = config;
    }
}
