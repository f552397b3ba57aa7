/*
 * Remote-interface wrapper that passes the binder, descriptor and code unchanged to
 * RemoteInterfaceBase.
 */
package app.dispatch2;

import android.os.IBinder;

import ipc.RemoteInterfaceBase;

public final class TelemetryServiceProxy extends RemoteInterfaceBase {
    public TelemetryServiceProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
