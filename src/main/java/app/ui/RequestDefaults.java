/*
 * Loading this class runs its static block once, which sets DEFAULT_FLAGS to 0 and calls
 * CoroutineLauncher.warmUp twice.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.concurrent.CoroutineLauncher;

public abstract class RequestDefaults {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        CoroutineLauncher.warmUp();
        CoroutineLauncher.warmUp();
        new CopyOnWriteArrayList<>();
        new ConcurrentHashMap<>();
    }

}
