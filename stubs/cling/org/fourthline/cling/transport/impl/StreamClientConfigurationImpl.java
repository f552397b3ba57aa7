/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. Only what the
 * app uses; the UPnP work is handed on to the served jUPnP (org.jupnp), the maintained fork of it.
 */
package org.fourthline.cling.transport.impl;

import org.jupnp.transport.spi.AbstractStreamClientConfiguration;

import java.util.concurrent.ExecutorService;

/** Settings of {@link StreamClientImpl}: the executor requests run on and the timeout. */
public class StreamClientConfigurationImpl extends AbstractStreamClientConfiguration {
    public StreamClientConfigurationImpl(ExecutorService executorService, int timeoutSeconds) {
        super(executorService, timeoutSeconds);
    }
}
