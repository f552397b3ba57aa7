/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. Only what the
 * app uses; the UPnP work is handed on to the served jUPnP (org.jupnp), the maintained fork of it.
 */
package org.fourthline.cling.android;

import org.jupnp.UpnpService;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.registry.Registry;

/** What a client bound to {@link AndroidUpnpServiceImpl} gets. */
public interface AndroidUpnpService {
    UpnpService get();

    org.jupnp.UpnpServiceConfiguration getConfiguration();

    Registry getRegistry();

    ControlPoint getControlPoint();
}
