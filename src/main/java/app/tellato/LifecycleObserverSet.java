package app.tellato;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements K.f {
    public boolean destroyed;
    public Set<K.g> observers;
    public boolean started;

    public LifecycleObserverSet() {
        // Weakly keyed, so a registered observer is not kept alive by this set.
        this.observers = Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Override
    public void c(K.g observer) {
        this.observers.remove(observer);
    }

    @Override
    public void d(K.g observer) {
        // A new observer gets the current state at once. Destroyed wins over started, and anything
        // else is delivered as stop.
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
