package ipc;

/**
 * Holds the CLIENT_TELEMETRY feature and a one-element array that contains the same instance.
 */
public abstract class TelemetryFeatures {
    public static final J7.c clientTelemetryFeature;
    public static final J7.c[] features;

    static {
        J7.c cVar = new J7.c("CLIENT_TELEMETRY");
        clientTelemetryFeature = cVar;
        features = new J7.c[]{cVar};
    }
}
