/*
 * Creates threads named from a fixed prefix and a running counter, passing each one to NamedThread
 * along with this factory.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final boolean daemon;
    public int threadCount;

    public NamedThreadFactory(String namePrefix, boolean daemon) {
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        // Because the method is synchronized, reading and bumping threadCount cannot interleave
        // across callers. With prefix io the first name is glide-io-thread-0 and the next ends in
        // 1.
        String name = "glide-" + namePrefix + "-thread-" + threadCount;
        Thread result = new NamedThread(NamedThreadFactory.this, runnable, name);
        threadCount++;
        return result;
    }
}
