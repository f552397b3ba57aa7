/*
 * Returns the newest latestAtSec among summaries whose entry type is BROADCAST. It returns 0 when
 * there is no broadcast or the chosen summary has no time. It first copies the broadcasts into a
 * list, then scans that list keeping the largest time seen.
 */
package summary;

import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary;
import com.pelrarix.bwandroidvideo.core.model.message.MessageEntryType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BroadcastTimesKt {
    public static final BroadcastTimesKt INSTANCE = new BroadcastTimesKt();

    public static long latestBroadcastAt(List summaryList) {
        Object latest;
        Long latestAtSec;
        Collection broadcasts = new ArrayList();
        for (Object summary : summaryList) {
            if (((MessageCategorySummary) summary).getEntryType() == MessageEntryType.BROADCAST) {
                broadcasts.add(summary);
            }
        }
        Iterator it = broadcasts.iterator();
        if (!it.hasNext()) {
            latest = null;
        } else {
            Object best = it.next();
            // A lone broadcast is taken without any comparison, so its time may be null, which
            // then yields 0.
            if (!it.hasNext()) {
                latest = best;
            } else {
                Long bestAt = ((MessageCategorySummary) best).getLatestAtSec();
                do {
                    Object candidate = it.next();
                    Long candidateAt = ((MessageCategorySummary) candidate).getLatestAtSec();
                    // Strictly-less keeps the earliest of equal times. With two or more
                    // broadcasts, every time must be non-null or compareTo throws
                    // NullPointerException. Example: times 10, 30, 20 end on 30.
                    if (bestAt.compareTo(candidateAt) < 0) {
                        best = candidate;
                        bestAt = candidateAt;
                    }
                } while (it.hasNext());
                latest = best;
            }
        }
        MessageCategorySummary messageCategorySummary = (MessageCategorySummary) latest;
        if (messageCategorySummary == null || (latestAtSec = messageCategorySummary.getLatestAtSec()) == null) {
            return 0L;
        }
        return latestAtSec.longValue();
    }
}
