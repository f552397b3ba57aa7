/*
 * Playback event reporting a lost connection, with a flag for whether another attempt follows;
 * equality and hashing rest on that flag alone.
 */
package app.mivilor;

public final class Disconnected extends PlaybackEvent {
    public final boolean willRetry;

    public Disconnected(boolean willRetry) {
        this.willRetry = willRetry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!( o instanceof Disconnected)) return false;
        Disconnected disconnected = (Disconnected) o;
        return willRetry == disconnected.willRetry;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(willRetry);
    }

    @Override
    public String toString() {
        return "Disconnected(willRetry=" + willRetry + ")";
    }
    
}
