/*
 * Room session contract exposing a state holder, member values, an event stream and a message
 * source, on top of connection and scope behaviour.
 */
package app.room;

import base.Connection;
import base.ScopeOwner;
import messaging.MessageSource;
import state.StateHolder;
import state.ValueHolder;

/** 房间会话提供的状态、成员、事件与消息。 */
public interface RoomSession extends Connection, ScopeOwner {
    public StateHolder state();

    public ValueHolder members();

    public RoomEvents events();

    public MessageSource messages();
}
