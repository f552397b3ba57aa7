/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. Only what the
 * app uses; the UPnP work is handed on to the served jUPnP (org.jupnp), the maintained fork of it.
 */
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.transport.impl.StreamClientConfigurationImpl;
import org.fourthline.cling.transport.impl.StreamClientImpl;
import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

/**
 * jUPnP's default configuration for a control point in an Android app: HTTP requests go through
 * HttpURLConnection, and no HTTP server is run (no event subscriptions are received).
 */
public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration
        implements UpnpServiceConfiguration {
    private static final int REQUEST_TIMEOUT_SECONDS = 10;

    // jUPnP's runtime check refuses Android (this configuration is the one meant for it), so it is off.
    public AndroidUpnpServiceConfiguration() {
        super(false);
    }

    public AndroidUpnpServiceConfiguration(int streamListenPort) {
        super(streamListenPort, 0, false);
    }

    @Override public StreamClient createStreamClient() {
        return new StreamClientImpl(new StreamClientConfigurationImpl(getSyncProtocolExecutorService(),
                REQUEST_TIMEOUT_SECONDS));
    }

    @Override public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        return null;
    }
}
