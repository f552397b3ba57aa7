/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

/** A time-ordered set of danmakus. */
public interface IDanmakus {
    /** accept's answers: go on, stop, or remove the danmaku and go on. */
    int ACTION_CONTINUE = 0;
    int ACTION_BREAK = 1;
    int ACTION_REMOVE = 2;

    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    void clear();

    boolean isEmpty();

    Collection<BaseDanmaku> getCollection();

    /** Hands each danmaku, in time order, to the consumer, under the set's lock. */
    void forEachSync(DefaultConsumer<? super BaseDanmaku> consumer);

    /** Visits danmakus; accept answers one of the ACTION_ constants. */
    abstract class DefaultConsumer<Progress> {
        public void before() {
        }

        public abstract int accept(Progress t);

        public void after() {
        }
    }
}
