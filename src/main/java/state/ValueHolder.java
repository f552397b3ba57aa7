package state;

/** The members of a room session (app.room.RoomSession.members). */
public interface ValueHolder {
}
