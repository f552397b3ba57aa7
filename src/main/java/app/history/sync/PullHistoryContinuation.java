/*
 * Holds the state of HistorySyncer.sync between suspensions. The syncer, a cursor string, an id
 * set, an item list, the response, an iterator, the current item, two doubles and two int counters
 * stay here across each pause, so sync picks up with them afterwards. invokeSuspend records the
 * resume value and re-enters sync with this object.
 */
package app.history.sync;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.pelrarix.bwandroidvideo.data.dto.history.HistoryPullItemDto;
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryPullResponseDto;

public final class PullHistoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HistorySyncer syncer;
    public String nextCursor;
    public Set seenIds;
    public List items;
    public HistoryPullResponseDto response;
    public Iterator iterator;
    public HistoryPullItemDto item;
    public double pullStart;
    public double latestTime;
    public int pageNumber;
    public int itemIndex;
    public Object result;
    public int label;
    public final HistorySyncer this$0;

    public PullHistoryContinuation(HistorySyncer historySyncer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = historySyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, this);
    }
}
