/*
 * A single Comparator class covers many element types. The int mode given at construction picks
 * one switch branch, and that branch casts both arguments to the type it expects. Elements of any
 * other type therefore throw ClassCastException. Most branches use Kotlin's compareValues, which
 * orders null before any non-null value.
 */
package app.repository;

import android.view.View;

import kotlin.comparisons.ComparisonsKt;
import app.history.sync.HistoryPageItem;
import com.pelrarix.bwandroidvideo.core.model.KingKongItem;
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem;
import com.pelrarix.bwandroidvideo.core.model.download.DownloadVideoGroup;
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity;
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto;
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto;
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuApiDto;
import kotlin.reflect.KCallable;
import app.reflect3.PairComparatorKt;
import kotlin.Pair;
import kotlin.Triple;
import ui.discover.CardStateCalculator;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    /**
     * Chosen once and never changed. Values 0 to 16 pick a named case; any other value falls to
     * the View branch.
     */
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return ComparisonsKt.compareValues(((DownloadVideoGroup) obj).getVideoTitle(), ((DownloadVideoGroup) obj2).getVideoTitle());
            case 1:
                return ComparisonsKt.compareValues(((DownloadItem) obj).getCreatedAt(), ((DownloadItem) obj2).getCreatedAt());
            case 2:
                return ComparisonsKt.compareValues(((DownloadEntity) obj).getCreatedAt(), ((DownloadEntity) obj2).getCreatedAt());
            case 3:
                return ComparisonsKt.compareValues(((KingKongItem) obj).getSort(), ((KingKongItem) obj2).getSort());
            case 4:
                // Arguments are swapped here, so newer updatedAt values come first (descending).
                return ComparisonsKt.compareValues(((HistoryPageItem) obj2).getUpdatedAt(), ((HistoryPageItem) obj).getUpdatedAt());
            case 5:
                // Swapped arguments make this descending by sort, with nulls placed last by
                // compareValues.
                return ComparisonsKt.compareValues(((ThirdDanmakuApiDto) obj2).getSort(), ((ThirdDanmakuApiDto) obj).getSort());
            case 6:
                // Natural ordering; both elements must implement Comparable.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 7: {
                Pair pair = (Pair) obj;
                int i = CardStateCalculator.DEFAULT;
                // Negating the absolute value puts larger magnitudes first. For seconds of 0.5 and
                // -0.9, -0.9 sorts first because -0.9 is less than -0.5.
                return ComparisonsKt.compareValues(Float.valueOf(-Math.abs(((Number) pair.getSecond()).floatValue())), Float.valueOf(-Math.abs(((Number) ((Pair) obj2).getSecond()).floatValue())));
            }
            case 8: {
                // A null sort counts as Integer.MIN_VALUE. With obj2 compared first the order is
                // descending, so sorts 3, null, 5 come out as 5, 3, null.
                int intValue = ((DanmakuStyleDto) obj2).getSort() == null ? Integer.MIN_VALUE : ((DanmakuStyleDto) obj2).getSort().intValue();
                int intValue2 = ((DanmakuStyleDto) obj).getSort() == null ? Integer.MIN_VALUE : ((DanmakuStyleDto) obj).getSort().intValue();
                return ComparisonsKt.compareValues(Integer.valueOf(intValue), Integer.valueOf(intValue2));
            }
            case 9:
                // Ascending by modification time; File.lastModified gives 0 for a missing file, so
                // such files sort first.
                return Long.compare(((File) obj).lastModified(), ((File) obj2).lastModified());
            case 10:
                // Ascending by danmaku time, with null times first.
                return ComparisonsKt.compareValues(((DanmakuItemDto) obj).getTime(), ((DanmakuItemDto) obj2).getTime());
            case 11:
                // Orders by time exactly as mode 10 does.
                return ComparisonsKt.compareValues(((DanmakuItemDto) obj).getTime(), ((DanmakuItemDto) obj2).getTime());
            case 12:
                // Orders reflected methods alphabetically by name.
                return ComparisonsKt.compareValues(((Method) obj).getName(), ((Method) obj2).getName());
            case 13:
                return ComparisonsKt.compareValues(((KCallable) obj).getName(), ((KCallable) obj2).getName());
            case 14:
                // Delegates to the function from PairComparatorKt.getPairComparator and converts
                // its Number result to an int.
                return ((Number) ((kotlin.jvm.functions.Function2) PairComparatorKt.getPairComparator()).invoke(obj, obj2)).intValue();
            case 15:
                // Both Pair firsts must be Strings; they are compared lexicographically.
                return ComparisonsKt.compareValues((String) ((Pair) obj).getFirst(), (String) ((Pair) obj2).getFirst());
            case 16:
                // Compares each Triple's third element as a Long, with nulls first.
                return ComparisonsKt.compareValues((Long) ((Triple) obj).getThird(), (Long) ((Triple) obj2).getThird());
            default:
                // Ascending by top coordinate: tops 40 and 10 give 30, so the first view sorts
                // after the second.
                return ((View) obj).getTop() - ((View) obj2).getTop();
        }
    }
}
