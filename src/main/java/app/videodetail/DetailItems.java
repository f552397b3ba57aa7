package app.videodetail;

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailModule;

import java.util.List;

public final class DetailItems {
    public List<DetailModule> items;
    public DetailModule.Recommend recommend;

    /**
     * Size of items plus one when recommend is set.
     */
    public final int itemCount() {
        return this.items.size() + (this.recommend != null ? 1 : 0);
    }
}
