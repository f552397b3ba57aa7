/*
 * An androidx ArrayMap that remembers its hashCode. Every overridden mutator (clear, put, putAll,
 * removeAt, setValueAt) resets the remembered value before changing the map.
 */
package R;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachedArrayMap extends ArrayMap {
    public int cachedHash;

    public void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    public int hashCode() {
        // A cached value of 0 means "not computed", so a map whose real hash is 0, such as an
        // empty one, recomputes on every call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    public Object put(Object obj, Object obj2) {
        this.cachedHash = 0;
        return super.put(obj, obj2);
    }

    public void putAll(SimpleArrayMap simpleArrayMap) {
        this.cachedHash = 0;
        super.putAll(simpleArrayMap);
    }

    public Object removeAt(int i) {
        this.cachedHash = 0;
        return super.removeAt(i);
    }

    public Object setValueAt(int i, Object obj) {
        this.cachedHash = 0;
        return super.setValueAt(i, obj);
    }
}
