/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/** A list of danmakus kept in time order (ties keep insertion order). */
public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public Danmakus() {
    }

    @Override public synchronized boolean addItem(BaseDanmaku item) {
        if (item == null) return false;
        int index = items.size();
        while (index > 0 && items.get(index - 1).time > item.time) index--;
        items.add(index, item);
        return true;
    }

    @Override public synchronized boolean removeItem(BaseDanmaku item) {
        return items.remove(item);
    }

    @Override public synchronized int size() {
        return items.size();
    }

    @Override public synchronized void clear() {
        items.clear();
    }

    @Override public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /** A snapshot, in time order. */
    @Override public synchronized Collection<BaseDanmaku> getCollection() {
        return new ArrayList<>(items);
    }

    @Override public synchronized void forEachSync(DefaultConsumer<? super BaseDanmaku> consumer) {
        consumer.before();
        Iterator<BaseDanmaku> it = items.iterator();
        while (it.hasNext()) {
            int action = consumer.accept(it.next());
            if (action == ACTION_BREAK) break;
            if (action == ACTION_REMOVE) it.remove();
        }
        consumer.after();
    }
}
