/*
 * One comparator class serves three sorts, selected by kind. Kind 0 orders BannerItem by getSort
 * in descending order. Kind 1 orders ChannelGroupDto, and any other kind orders ChannelDto, both
 * ascending by sort. In those two cases a null sort counts as Integer.MAX_VALUE, so it goes last.
 */
package app.home3;


import com.pelrarix.bwandroidvideo.core.model.BannerItem;
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelDto;
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto;

import java.util.Comparator;

public final class ChannelSortComparator implements Comparator {

    /**
     * Fixed at construction. Callers must pass items of the type that matches it, or the casts
     * throw ClassCastException.
     */
    public final int kind;

    public ChannelSortComparator(int kind) {
        this.kind = kind;
    }

    @Override public final int compare(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                BannerItem bannerItem = (BannerItem) arg1;
                BannerItem bannerItem2 = (BannerItem) arg2;
                // Arguments go to compareValues in reverse order, so banners sort opposite to
                // cases 1 and 2.
                return kotlin.comparisons.ComparisonsKt.compareValues(((BannerItem)bannerItem2).getSort(), bannerItem.getSort());
            }
            case 1: {
                // 没有排序值的项排在最后
                Integer sort = ((ChannelGroupDto) arg1).getSort();
                Integer sort2 = ((ChannelGroupDto) arg2).getSort();
                // Example: sorts 3, null and 1 order as 1, 3, null, because null becomes
                // Integer.MAX_VALUE; a real MAX_VALUE sort ties with null.
                return kotlin.comparisons.ComparisonsKt.compareValues(sort != null ? sort.intValue() : Integer.MAX_VALUE, sort2 != null ? sort2.intValue() : Integer.MAX_VALUE);
            }
            // Any kind other than 0 or 1 lands here and expects ChannelDto.
            default: {
                Integer sort = ((ChannelDto) arg1).getSort();
                Integer sort2 = ((ChannelDto) arg2).getSort();
                return kotlin.comparisons.ComparisonsKt.compareValues(sort != null ? sort.intValue() : Integer.MAX_VALUE, sort2 != null ? sort2.intValue() : Integer.MAX_VALUE);
            }
        }
    }
}
