package app.tellato;

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LinkedSetHolder {
    public final LinkedHashSet set;

    /**
     * Every variant yields an empty insertion-ordered set, so the argument has no effect.
     */
    public LinkedSetHolder(int variant) {
        switch (variant) {
            case 1:
                set = new LinkedHashSet<>();
                return;
            case 2:
                set = new LinkedHashSet<>();
                return;
            default:
                set = new LinkedHashSet<>();
                return;
        }
    }

    /** Variant 2 (download picker): the downloads the flow last reported; set holds local placeholder ids. */
    private List<DownloadItem> items = Collections.emptyList();

    public List<DownloadItem> getItems() { return items; }

    /** Placeholders the flow now reports are dropped, as the stored item stands for them. */
    public void setItems(List<DownloadItem> items) {
        this.items = items;
        for (DownloadItem item : items) set.remove(item.getId());
    }

    /** The placeholder set, under the name the download picker reads it by. */
    public LinkedSetHolder getOptimistic() { return this; }

    public Set<String> getIds() { return set; }

    public boolean isAlreadyQueued(String id) {
        if (set.contains(id)) return true;
        for (DownloadItem item : items) if (item.getId().equals(id)) return true;
        return false;
    }

    /** Keeps the ids neither downloaded nor queued, and records them as placeholders. */
    public List<String> filterNewIds(List<String> ids) {
        List<String> fresh = new ArrayList<>();
        for (String id : ids) if (!isAlreadyQueued(id)) fresh.add(id);
        set.addAll(fresh);
        return fresh;
    }

    /** Drops the placeholders among [ids] that [kept] does not list. */
    public void removeUnlistedIds(Collection<String> ids, Set<String> kept) {
        for (String id : ids) if (!kept.contains(id)) set.remove(id);
    }
}
