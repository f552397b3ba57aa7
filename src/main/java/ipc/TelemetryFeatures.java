/*
 * Declares the CLIENT_TELEMETRY Feature at version 1, both alone and as the sole element of the
 * features array.
 */
package ipc;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {
    public static final Feature clientTelemetryFeature;
    public static final Feature[] features;

    static {
        Feature cVar = new Feature("CLIENT_TELEMETRY", 1L);
        clientTelemetryFeature = cVar;
        features = new Feature[]{cVar};
    }
}
