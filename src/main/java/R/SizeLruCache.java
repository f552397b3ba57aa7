/*
 * A synchronized least-recently-used cache bounded by total size rather than entry count. sizeOf
 * weighs each value (1 unless overridden), and trimToSize evicts from the oldest end until the
 * total fits maxSize. Each value is wrapped in an Entry so that removal subtracts exactly the size
 * counted when it was stored. onItemEvicted is a subclass hook, called when a value is refused,
 * replaced by an unequal one, or trimmed.
 */
package R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.security.SecuritySession;

public class SizeLruCache {
    public final Object cache;
    public final long maxSize;
    public long currentSize;

    /** A cached value with the size it was counted at when stored. */
    static final class Entry {
        final Object value;
        final int size;

        Entry(Object value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    public SizeLruCache(long j) {
        // Uses an access-ordered LinkedHashMap, so get and put move a key to the end and iteration
        // starts at the least recently used entry.
        this.cache = new LinkedHashMap(100, 0.75f, true);
        this.maxSize = j;
    }

    public synchronized Object get(Object obj) {
        Entry entry = (Entry) ((LinkedHashMap) this.cache).get(obj);
        if (entry != null) {
            return entry.value;
        } else {
            return null;
        }
    }

    public int sizeOf(Object obj) {
        return 1;
    }

    public void onItemEvicted(Object obj, Object obj2) {
    }

    public synchronized Object put(Object obj, Object obj2) {
        Object obj3 = null;
        int sizeOf = sizeOf(obj2);
        // A value as large as the whole budget is refused and reported through onItemEvicted. For
        // example, with maxSize 10 a size-10 value is not stored and any existing entry under that
        // key stays.
        if (sizeOf >= this.maxSize) {
            onItemEvicted(obj, obj2);
            return null;
        }
        if (obj2 != null) {
            this.currentSize += sizeOf;
        }
        Entry put = (Entry) ((LinkedHashMap) this.cache).put(obj, obj2 == null ? null : new Entry(obj2, sizeOf));
        if (put != null) {
            // Subtracts the replaced entry's stored size. With the addition above, replacing a
            // size-3 value by a size-5 one raises currentSize by 2.
            this.currentSize -= put.size;
            if (!put.value.equals(obj2)) {
                onItemEvicted(obj, put.value);
            }
        }
        trimToSize(this.maxSize);
        if (put != null) {
            obj3 = put.value;
        }
        return obj3;
    }

    public synchronized void trimToSize(long j) {
        while (this.currentSize > j) {
            // Takes a fresh iterator on each pass and removes the first, least recently used
            // entry. The loop stops once currentSize is at most j.
            Iterator it = ((LinkedHashMap) this.cache).entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            Entry value = (Entry) entry.getValue();
            this.currentSize -= (long) value.size;
            Object key = entry.getKey();
            it.remove();
            onItemEvicted(key, value.value);
        }
    }

    public SizeLruCache(SecuritySession securitySession, long j, long j2) {
        this.cache = securitySession;
        this.maxSize = j;
        this.currentSize = j2;
    }
}
