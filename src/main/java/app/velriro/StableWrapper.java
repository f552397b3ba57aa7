package app.velriro;

import app.evvorio.ClassFileRef;
import app.room.RoomEvents;

import kotlin.jvm.internal.Intrinsics;

public final class StableWrapper implements RoomEvents {
    public final ClassFileRef value;

    /**
     * abiStability is null-checked under that name but not stored; only value is kept.
     */
    public StableWrapper(ClassFileRef value, int abiStability) {
        Intrinsics.checkNotNullParameter(abiStability, "abiStability");
        this.value = value;
    }

    @Override
    public final String toString() {
        return StableWrapper.class.getSimpleName() + ": " + this.value;
    }
}
