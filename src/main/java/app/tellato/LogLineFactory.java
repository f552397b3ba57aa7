package app.tellato;

import app.player4.TraceLogger;

public final class LogLineFactory {
    /**
     * Each call builds a new logger bound to this factory's logLine.
     */
    public final TraceLogger createLogger() {
        return new TraceLogger(new KernelToggleAction(1, this, LogLineFactory.class, "logLine", "logLine(Ljava/lang/String;)V", 0, 10));
    }
}
