/*
 * Stand-in for the aegis VerbAnr SDK, written for this build: no registry serves it, and its
 * native ANR hooks do not exist on this host. Only what the app calls.
 */
package com.aegis.verbanr;

import java.io.File;

/**
 * The ANR handler: where its dumps go and its configuration. The init calls answer 0 for success
 * and nonzero for failure.
 */
public class VerbAnrHandler {
    public static volatile VerbAnrHandler instance;
    private static volatile String dumpDir;

    public volatile Object config;
    public File dir;

    /** Readies stack dumps into dumpDir: 0 when it is a writable directory, -1 otherwise. */
    public static int initDumpStack(String dumpDir, String extra) {
        File dir = dumpDir == null ? null : new File(dumpDir);
        if (dir == null || !dir.isDirectory() || !dir.canWrite()) return -1;
        VerbAnrHandler.dumpDir = dir.getAbsolutePath();
        return 0;
    }

    /** Starts ANR handling: 0 once the dump directory is ready, -2 before initDumpStack. */
    public static int initVerb() {
        return dumpDir == null ? -2 : 0;
    }

    public static String getDumpDir() {
        return dumpDir;
    }
}
