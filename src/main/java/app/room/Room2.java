package app.room;

import base.Handle;

/** 房间入口：合并 [Handle] 与 [RoomSession]。 */
public interface Room2 extends Handle, RoomSession {}
