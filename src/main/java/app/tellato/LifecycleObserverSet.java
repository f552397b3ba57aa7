/*
 * Keeps weakly held image-loading lifecycle listeners and replays the current state to each one as
 * it is added. Destroyed takes precedence over started, and a listener added in neither state gets
 * onStop. Removing a listener does not notify it.
 */
package app.tellato;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

public final class LifecycleObserverSet implements Lifecycle {
    public boolean destroyed;
    public Set<LifecycleListener> observers;
    public boolean started;

    public LifecycleObserverSet() {
        // A WeakHashMap backs the set, so a listener held by nothing else can be collected and
        // drops out on its own.
        this.observers = Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Override
    public void removeListener(LifecycleListener observer) {
        this.observers.remove(observer);
    }

    @Override
    public void addListener(LifecycleListener observer) {
        this.observers.add(observer);
        if (this.destroyed) {
            observer.onDestroy();
        } else if (this.started) {
            observer.onStart();
        } else {
            observer.onStop();
        }
    }

    // Leaves the observer set unassigned.
    public LifecycleObserverSet(int variant) {
    }
}
