/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. Only what the
 * app uses; the UPnP work is handed on to the served jUPnP (org.jupnp), the maintained fork of it.
 */
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.jupnp.DefaultUpnpServiceConfiguration;

/** jUPnP's default configuration, for the UPnP service an Android app binds to. */
public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration
        implements UpnpServiceConfiguration {
    public AndroidUpnpServiceConfiguration() {
        super();
    }

    public AndroidUpnpServiceConfiguration(int streamListenPort) {
        super(streamListenPort);
    }
}
