/*
 * Carries HistoryReconciler.reconcileHistory through its suspension points. The DAO, the current
 * entity, an iterator and the primaryKey string are kept here between steps, so iteration can
 * resume after a pause. invokeSuspend stores the resume value and calls reconcileHistory again
 * with this object.
 */
package app.history.sync;

import java.util.Iterator;

import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao;
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity;

public final class PlaybackHistoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PlaybackHistoryDao dao;
    public PlaybackHistoryEntity entity;
    public Iterator iterator;
    public String primaryKey;
    public Object result;
    public int label;
    public final HistoryReconciler this$0;

    public PlaybackHistoryContinuation(HistoryReconciler historyReconciler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = historyReconciler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reconcileHistory(null, null, null, this);
    }
}
