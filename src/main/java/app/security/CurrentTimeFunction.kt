/*
 * Exposes System.currentTimeMillis as a function reference that returns wall-clock milliseconds
 * since the epoch.
 */
package app.security

internal val CURRENT_TIME = System::currentTimeMillis
