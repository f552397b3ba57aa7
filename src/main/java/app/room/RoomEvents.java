package app.room;

import base.EventStream;

/** 房间事件流。 */
public interface RoomEvents extends EventStream {}
