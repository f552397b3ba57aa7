package history;

import com.pelrarix.bwandroidvideo.core.storage.db.WatchHistoryDao;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of WatchHistoryDao. The DAO declares no queries, so it holds no
 * statements; AppDatabase_Impl creates it with the kind it passes to its other generated classes.
 */
public final class WatchHistoryDaoImpl implements WatchHistoryDao {

    public final int kind;

    public WatchHistoryDaoImpl(int kind) {
        this.kind = kind;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
