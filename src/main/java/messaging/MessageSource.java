package messaging;

/** The messages of a room session (app.room.RoomSession.messages). */
public interface MessageSource {
}
