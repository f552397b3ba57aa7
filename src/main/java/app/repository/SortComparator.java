package app.repository;

import android.view.View;

import app.util3.a_2;
import app.history.sync.HistoryPageItem;
import com.pelrarix.bwandroidvideo.core.model.KingKongItem;
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem;
import com.pelrarix.bwandroidvideo.core.model.download.DownloadVideoGroup;
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity;
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto;
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStyleDto;
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuApiDto;
import fa.o_2;
import app.reflect3.B_2;
import app.reflect3.U_2;
import L9.j;
import L9.p_2;
import ui.discover.CardStateCalculator;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * One comparator whose key is picked by mode, fixed at construction. Each mode casts both
 * arguments to its own type, so mixing types throws ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return a_2.f(((DownloadVideoGroup) obj).getVideoTitle(), ((DownloadVideoGroup) obj2).getVideoTitle());
            case 1:
                return a_2.f(((DownloadItem) obj).getCreatedAt(), ((DownloadItem) obj2).getCreatedAt());
            case 2:
                return a_2.f(((DownloadEntity) obj).createdAt, ((DownloadEntity) obj2).createdAt);
            case 3:
                return a_2.f(((KingKongItem) obj).getSort(), ((KingKongItem) obj2).getSort());
            case 4:
                // The arguments are swapped, so this mode sorts opposite to modes that pass obj
                // first.
                return a_2.f(((HistoryPageItem) obj2).updatedAt, ((HistoryPageItem) obj).updatedAt);
            case 5:
                // The arguments are reversed here too, giving the reverse of the order case 3
                // uses.
                return a_2.f(((ThirdDanmakuApiDto) obj2).getSort(), ((ThirdDanmakuApiDto) obj).getSort());
            case 6:
                // Natural ordering. Elements that are not Comparable throw ClassCastException.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 7: {
                j pair = (j) obj;
                int i = CardStateCalculator.SIDE_CENTER;
                // The key is -|c|, so c values 3 and -3 both become -3 and rank ahead of 1 under
                // an ascending comparison.
                return a_2.f(Float.valueOf(-Math.abs(((Number) pair.c).floatValue())), Float.valueOf(-Math.abs(((Number) ((j) obj2).c).floatValue())));
            }
            case 8: {
                // A null sort counts as Integer.MIN_VALUE. With the arguments swapped, nulls land
                // at the opposite end from the largest sort values.
                int intValue = ((DanmakuStyleDto) obj2).getSort() == null ? Integer.MIN_VALUE : ((DanmakuStyleDto) obj2).getSort().intValue();
                int intValue2 = ((DanmakuStyleDto) obj).getSort() == null ? Integer.MIN_VALUE : ((DanmakuStyleDto) obj).getSort().intValue();
                return a_2.f(Integer.valueOf(intValue), Integer.valueOf(intValue2));
            }
            case 9:
                // lastModified is 0 for a missing file, so such files sort as oldest.
                return Long.compare(((File) obj).lastModified(), ((File) obj2).lastModified());
            case 10:
                return a_2.f(((DanmakuItemDto) obj).getTime(), ((DanmakuItemDto) obj2).getTime());
            case 11:
                // Same key as case 10.
                return a_2.f(((DanmakuItemDto) obj).getTime(), ((DanmakuItemDto) obj2).getTime());
            case 12:
                return a_2.f(((Method) obj).getName(), ((Method) obj2).getName());
            case 13:
                return a_2.f(((U_2) (o_2) obj).getName(), ((U_2) (o_2) obj2).getName());
            case 14:
                // Any Number result is accepted and truncated by intValue(). A non-Number result
                // throws.
                return ((Number) B_2.f.invoke(obj, obj2)).intValue();
            case 15:
                return a_2.f((String) ((j) obj).b, (String) ((j) obj2).b);
            case 16:
                return a_2.f((Long) ((p_2) obj).d, (Long) ((p_2) obj2).d);
            default:
                // Any unlisted mode, negatives included, orders views by their top edge.
                return ((View) obj).getTop() - ((View) obj2).getTop();
        }
    }
}
