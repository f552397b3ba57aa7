package app.tellato;

import java.util.Comparator;

import app.player4.PlaybackTarget;

public final class ItemScoreComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Orders playback targets by their index field alone.
        return aa.a_2.f(((PlaybackTarget) obj).index, ((PlaybackTarget) obj2).index);
    }
}
