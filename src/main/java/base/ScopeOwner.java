package base;

/** Owner of a coroutine scope; app.room.RoomSession is one. */
public interface ScopeOwner {
}
