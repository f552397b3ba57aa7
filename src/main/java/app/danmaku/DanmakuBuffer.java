/*
 * Keeps danmaku items sorted by time and tracks boundary, the index of the first item at or after
 * the last seek position. add inserts into a fresh copy of the list and swaps that copy in,
 * shifting boundary when the insert lands before it. seek recomputes boundary by comparing item
 * times multiplied by 1000 against the millisecond position, and reset returns every field to its
 * starting state.
 */
package app.danmaku;

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DanmakuBuffer {
    public List<DanmakuItemDto> items;
    /**
     * Items below this index lie before the seek position.
     */
    public int boundary;
    public boolean active;
    public long position;
    /**
     * Ids of items added since the last seek or reset; add records them, and seek and reset clear
     * them.
     */
    public final HashSet ids;

    public DanmakuBuffer() {
        this.items = kotlin.collections.CollectionsKt.emptyList();
        this.boundary = 0;
        this.position = -1;
        this.ids = new HashSet<>();
    }

    public final void add(DanmakuItemDto danmakuItemDto) {
        // The old list object is never modified; it is replaced as a whole at the end.
        ArrayList arrayList = new ArrayList(this.items);
        Iterator it = arrayList.iterator();
        // Insert before the first item with a later time, keeping the list sorted
        int index = 0;
        while (true) {
            if (it.hasNext()) {
                if (((DanmakuItemDto) it.next()).getTime() > danmakuItemDto.getTime()) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }

        // No later item was found, so append; equal times go after existing ones. For example,
        // times [1,2,2] plus a new 2 inserts at index 3.
        if (index < 0) {
            index = arrayList.size();
        }
        arrayList.add(index, danmakuItemDto);
        this.items = arrayList;
        // Keeps boundary on the same item: with boundary 2, an insert at index 0 moves it to 3.
        if (index < this.boundary) {
            this.boundary++;
        }
        this.ids.add(danmakuItemDto.getId());
    }

    public final void seek(long positionMs) {
        int index = 0;
        // Positions up to 1000 ms put boundary at 0, even if an item at time 0.5 (500 ms) lies
        // before the position.
        if (positionMs <= 1000) {
            index = 0;
        } else {
            for (Object obj : this.items) {
                // Stops at the first item not strictly before positionMs; with times [1,2,4] and
                // 3000 ms, boundary becomes 2.
                if ((long) (((DanmakuItemDto) obj).getTime() * 1000) < positionMs) {
                    index++;
                } else {
                    break;
                }
            }
        }
        this.boundary = index;
        this.position = positionMs;
        this.ids.clear();
    }

    public final void reset() {
        this.active = false;
        this.items = kotlin.collections.CollectionsKt.emptyList();
        this.boundary = 0;
        this.position = -1;
        this.ids.clear();
    }
}
