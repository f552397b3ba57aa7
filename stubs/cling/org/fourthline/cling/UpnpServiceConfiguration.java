/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. Only what the
 * app uses; the UPnP work is handed on to the served jUPnP (org.jupnp), the maintained fork of it.
 */
package org.fourthline.cling;

/** The settings a UPnP service runs with (jUPnP's). */
public interface UpnpServiceConfiguration extends org.jupnp.UpnpServiceConfiguration {
}
