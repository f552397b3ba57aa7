/*
 * Hands out the shared debug trace logger from TellaToPreloader's companion.
 */
package app.tellato;

import app.player4.TraceLogger;

public final class LogLineFactory {
    public final TraceLogger createLogger() {
        return TellaToPreloader.Companion.debugLogger();
    }
}
