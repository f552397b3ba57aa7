package base;

/** A stream of events; app.room.RoomEvents is one. */
public interface EventStream {
}
