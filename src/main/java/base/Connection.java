package base;

/** A room connection; app.room.RoomSession is one. */
public interface Connection {
}
