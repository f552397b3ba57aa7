/*
 * Stand-in for the varbto utils SDK, written for this build: no registry serves it. Only what the
 * app calls (some under the vendor's obfuscated names).
 */
package com.varbto.utils.anr;

import java.io.File;

/** Collects ANR traces; a sets the directory they are written to (created when missing). */
public class AnrHandler {
    private File traceDir;

    public File getTraceDir() {
        return traceDir;
    }

    public void a(File dir) {
        if (dir != null && !dir.exists()) dir.mkdirs();
        traceDir = dir;
    }
}
