/*
 * Feeds every value from the engine's commandQueue into a kind-0 RoomEventCollector for the
 * ChatRoom, suspending while collection lasts.
 */
package app.cyvano

import app.mivilor.WsRoomEngine

suspend fun startCollecting(session: WsRoomEngine, viewModel: ChatRoom) {
    session.commandQueue.collect(RoomEventCollector(viewModel, 0))
}
