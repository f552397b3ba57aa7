/*
 * Implements ExecutorService by passing every call unchanged to the ThreadPoolExecutor given at
 * construction, so callers get the pool's behaviour through the interface type. No method adds
 * state or logic of its own. Queueing, thread creation, rejection and shutdown all come from the
 * wrapped pool.
 */
package app.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds expressed in milliseconds: TimeUnit.SECONDS.toMillis(10) yields 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10L);
    /**
     * Public, so code holding this wrapper can reach the pool directly, for example to change its
     * sizes; such changes affect every forwarded call.
     */
    public final ThreadPoolExecutor delegate;
    public static volatile int instances;

    /**
     * The pool is stored as given. A null pool fails with NullPointerException on the first
     * forwarded call, not here.
     */
    public DelegatingExecutorService(ThreadPoolExecutor pool) {
        this.delegate = pool;
    }

    @Override
    public boolean awaitTermination(long l, TimeUnit timeUnit) throws InterruptedException {
        return delegate.awaitTermination(l, timeUnit);
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    @Override
    public List invokeAll(Collection collection) throws InterruptedException {
        return delegate.invokeAll(collection);
    }

    @Override
    public List invokeAll(Collection collection, long l, TimeUnit timeUnit) throws InterruptedException {
        return delegate.invokeAll(collection, l, timeUnit);
    }

    @Override
    public Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(collection);
    }

    @Override
    public Object invokeAny(Collection collection, long l, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(collection, l, timeUnit);
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public Future submit(Runnable runnable) {
        return delegate.submit(runnable);
    }

    @Override
    public Future submit(Runnable runnable, Object o) {
        return delegate.submit(runnable, o);
    }

    @Override
    public Future submit(Callable callable) {
        return delegate.submit(callable);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
