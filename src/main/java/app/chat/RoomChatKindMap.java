/*
 * Builds a lookup from RoomChatMessage.Kind ordinals to fixed case numbers 1 to 6. A switch can
 * then branch on stable small integers whatever the enum's declaration order is. Kinds that are
 * not listed keep 0.
 */
package app.chat;

import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomChatMessage;

/** [RoomChatMessage.Kind] 在 switch 中使用的序号表。 */
public abstract class RoomChatKindMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$cyvano$RoomChatMessage$Kind;

    static {
        // The array is sized from values() when the class initialises, so each current constant
        // has a slot and any kind not set below reads 0.
        int[] map = new int[RoomChatMessage.Kind.values().length];
        // Each assignment is guarded on its own: if a constant is absent at run time, the
        // NoSuchFieldError is swallowed and only that entry stays 0.
        try {
            map[RoomChatMessage.Kind.USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RoomChatMessage.Kind.JOINED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RoomChatMessage.Kind.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RoomChatMessage.Kind.HOST_OFFLINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[RoomChatMessage.Kind.HOST_BACK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[RoomChatMessage.Kind.ANNOUNCEMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$cyvano$RoomChatMessage$Kind = map;
    }
}
