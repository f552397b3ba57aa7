package state;

/** The state of a room session (app.room.RoomSession.state). */
public interface StateHolder {
}
