/*
 * Binder-backed service client that ties the IClientTelemetryService descriptor to
 * TelemetryServiceProxy. The constructor forwards the context, looper and callbacks with the fixed
 * value 270 to the superclass, and keeps the AuthException argument as options. Every override but
 * l returns a fixed answer: the descriptor, the start action string, the TelemetryFeatures list,
 * an empty Bundle, a fixed int or true. l is the only method with logic; it turns an IBinder into
 * a proxy.
 */
package app.dispatch2;

import app.database.migration.AudioRenderer;
import app.util.BackendMode;

import auth.AuthException;

import actions.KernelToggleAction;

import ipc.TelemetryFeatures;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.a_2 {
    public final AuthException options;

    public TelemetryServiceClient(Context context, Looper looper, AudioRenderer audioRenderer, AuthException authException, BackendMode connectionCallbacks, BackendMode onConnectionFailedListener) {
        super(context, looper, 270, audioRenderer, connectionCallbacks, onConnectionFailedListener);
        this.options = authException;
    }

    @Override
    public final int f() {
        return 203400000;
    }

    @Override
    public final IInterface l(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            telemetryServiceProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // A local binder that already implements the proxy type is reused. Any other binder is
            // wrapped in a new proxy with the same descriptor that q returns, and code 0.
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                telemetryServiceProxy = (TelemetryServiceProxy) queryLocalInterface;
            } else {
                telemetryServiceProxy = new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
            }
        }
        return telemetryServiceProxy;
    }

    @Override
    public final KernelToggleAction[] m() {
        return TelemetryFeatures.features;
    }

    @Override
    public final Bundle o() {
        // A new Bundle is made on each call, so callers never share one instance.
        return new Bundle();
    }

    @Override
    public final String q() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean s() {
        return true;
    }
}
