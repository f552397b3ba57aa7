/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. Only what the
 * app uses; the UPnP work is handed on to the served jUPnP (org.jupnp), the maintained fork of it.
 */
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.registry.Registry;

/**
 * An Android service running a jUPnP service while it exists; binding gives an
 * {@link AndroidUpnpService}.
 */
public class AndroidUpnpServiceImpl extends Service {
    protected UpnpService upnpService;
    protected Binder binder = new LocalBinder();

    @Override public void onCreate() {
        super.onCreate();
        upnpService = new UpnpServiceImpl(createConfiguration());
        upnpService.startup();
    }

    /** The configuration the service starts with; subclasses supply their own. */
    protected UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration();
    }

    @Override public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override public void onDestroy() {
        if (upnpService != null) upnpService.shutdown();
        upnpService = null;
        super.onDestroy();
    }

    protected class LocalBinder extends Binder implements AndroidUpnpService {
        @Override public UpnpService get() {
            return upnpService;
        }

        @Override public org.jupnp.UpnpServiceConfiguration getConfiguration() {
            return upnpService.getConfiguration();
        }

        @Override public Registry getRegistry() {
            return upnpService.getRegistry();
        }

        @Override public ControlPoint getControlPoint() {
            return upnpService.getControlPoint();
        }
    }
}
