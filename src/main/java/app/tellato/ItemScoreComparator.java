/*
 * Orders playback targets by ascending getIndex, using Integer.compare so large indices cannot
 * overflow.
 */
package app.tellato;

import java.util.Comparator;

import app.player4.PlaybackTarget;

public final class ItemScoreComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((PlaybackTarget) obj).getIndex(), ((PlaybackTarget) obj2).getIndex());
    }
}
