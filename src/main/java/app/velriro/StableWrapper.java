package app.velriro;

import app.evvorio.ClassFileRef;
import app.room.RoomEvents;

import com.google.android.gms.internal.cast.r3_2;

public final class StableWrapper implements RoomEvents {
    public final ClassFileRef value;

    /**
     * abiStability is passed to r3_2.p under that name but not stored; only value is kept.
     */
    public StableWrapper(ClassFileRef value, int abiStability) {
        r3_2.p(abiStability, "abiStability");
        this.value = value;
    }

    @Override
    public final String toString() {
        return StableWrapper.class.getSimpleName() + ": " + this.value;
    }
}
