/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. The app's
 * Cling names for these types stand for the served jUPnP ones (org.jupnp), the maintained fork.
 */
package org.fourthline.cling.model.meta

typealias RemoteDevice = org.jupnp.model.meta.RemoteDevice
typealias RemoteService = org.jupnp.model.meta.RemoteService
