/*
 * Field-less playback event shared through INSTANCE. Every HostBack equals every other and all
 * return one fixed hash, so any extra instance behaves like INSTANCE.
 */
package app.mivilor;

public final class HostBack extends PlaybackEvent {
    public static final HostBack INSTANCE = new HostBack();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!( o instanceof HostBack)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1972098160;
    }

    @Override
    public String  toString() {
        return "HostBack";
    }
    
}
