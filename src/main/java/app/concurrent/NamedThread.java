package app.concurrent;

import android.os.Process;

/**
 * Thread made by NamedThreadFactory: takes the factory's daemon flag and runs its work at
 * background priority, one step more favourable.
 */
public final class NamedThread extends Thread {
    public NamedThread(NamedThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        setDaemon(factory.daemon);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
