package app.videodetail;

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailModule;

import java.util.List;

public final class DetailItems {
    public Object items;
    public DetailModule.Recommend recommend;

    /**
     * Size of items plus one when recommend is set; items must hold a List.
     */
    public final int itemCount() {
        return ((List) this.items).size() + (this.recommend != null ? 1 : 0);
    }
}
