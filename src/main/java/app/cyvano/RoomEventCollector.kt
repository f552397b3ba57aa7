/*
 * Routes values from a flow to one of two targets, chosen by kind. Kind 0 takes room events for a
 * ChatRoom: it keeps the member list, chat messages, announcement gate and rejoin job up to date
 * and forwards sync, control, tips and errors to the view. Any other kind takes download queue
 * snapshots for DownloadForegroundService: it stops the service or refreshes its wake lock and
 * notification. Target, kind and value type must match, because every cast is unchecked and a
 * mismatch throws ClassCastException on the first emit.
 */
package app.cyvano

import app.mivilor.AnnouncementEvent
import app.mivilor.ChatEvent
import app.mivilor.Connected
import app.mivilor.Disconnected
import app.mivilor.HostBack
import app.mivilor.HostOffline
import app.mivilor.MemberJoinedEvent
import app.mivilor.MemberLeftEvent
import app.mivilor.OperatorControlEvent
import app.mivilor.PlaybackEvent
import app.mivilor.RoomDissolvedEvent
import app.mivilor.SnapshotEvent
import app.mivilor.Banned
import app.mivilor.ErrorEvent
import app.mivilor.SyncState
import room.ExitReason
import app.download2.DownloadQueueSnapshot
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomChatMessage
import com.pelrarix.bwandroidvideo.ui.feature.download.background.DownloadForegroundService
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.cyvano.CyvaNoContract
import android.app.NotificationManager
import androidx.core.app.ServiceCompat
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Kind 0 means a ChatRoom target fed PlaybackEvent values. Every other kind means a
 * DownloadForegroundService target fed DownloadQueueSnapshot values.
 */
class RoomEventCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as PlaybackEvent
                val self = target as ChatRoom
                when (event) {
                    // A successful connect needs no local change, so it is ignored.
                    Connected -> Unit
                    is Disconnected -> {
                        // Connection dropped unexpectedly: try to rejoin the room in the background
                        if (!event.willRetry && !self.isLeaving) {
                            // Rejoin starts only when a room code and a current member are both
                            // known. If the stored rejoinJob is still active, no second pollRoom
                            // is launched, so repeated Disconnected events share one retry loop.
                            val roomCode = self.room?.roomCode
                            if (roomCode != null) {
                                val me = self.currentMember
                                if (me != null) {
                                    val rejoinJob = self.rejoinJob
                                    if (rejoinJob == null || !rejoinJob.isActive) {
                                        self.rejoinJob = self.scope.launch { pollRoom(self, roomCode, me) }
                                    }
                                }
                            }
                        }
                    }
                    is SnapshotEvent -> {
                        // A snapshot replaces the member list outright. If the snapshot lacks the
                        // local user, they are appended: snapshot [A, B] with current member C
                        // gives [A, B, C].
                        val members = self.members
                        members.clear()
                        members.addAll(event.room.members)
                        val me = self.currentMember
                        if (me != null && members.none { it.userId == me.userId }) {
                            members.add(me)
                        }
                        (self.view as CyvaNoContract.View?)?.renderMembers(members.toList())
                        val room = event.room
                        val playback = room.playback
                        val video = room.video
                        // Sync is applied only when the snapshot carries playback. When video is
                        // present, its chapter, chapter index and source override the playback
                        // ones. Otherwise the playback chapterId is used, with index 0 and source
                        // 0.
                        if (!self.isLeaving && self.settings().syncEnabled && playback != null) {
                            (self.view as CyvaNoContract.View?)?.applyRemoteSync(
                                SyncState(
                                    playback.positionMs,
                                    playback.isPlaying,
                                    if (video != null) video.chapterId else playback.chapterId,
                                    if (video != null) video.chapterIndex else 0,
                                    if (video != null) video.sourceIndex else 0,
                                    playback.serverTs,
                                ),
                            )
                        }
                    }
                    is MemberJoinedEvent -> {
                        val members = self.members
                        // A repeated join for the same userId doesn't duplicate the member, but
                        // the JOINED message below is still added each time.
                        if (members.none { it.userId == event.member.userId }) {
                            members.add(event.member)
                        }
                        self.addMessage(RoomChatMessage.Kind.JOINED, text = event.member.nickname)
                        (self.view as CyvaNoContract.View?)?.renderMembers(members.toList())
                    }
                    is MemberLeftEvent -> {
                        val members = self.members
                        // Every entry with that userId is removed, so duplicates can't survive a
                        // leave.
                        members.removeAll { it.userId == event.member.userId }
                        self.addMessage(RoomChatMessage.Kind.LEFT, text = event.member.nickname)
                        (self.view as CyvaNoContract.View?)?.renderMembers(members.toList())
                    }
                    is ChatEvent -> {
                        val me = self.currentMember
                        // With no current member known, every chat message counts as someone
                        // else's.
                        val isMine = me != null && event.userId == me.userId
                        self.addMessage(
                            RoomChatMessage.Kind.USER,
                            event.userId,
                            event.nickname,
                            event.avatar,
                            event.content,
                            isMine,
                        )
                    }
                    is AnnouncementEvent -> {
                        // With no room, roomId falls back to 0, and the gate compares against
                        // that.
                        val roomId = self.room?.roomId ?: 0L
                        val text = event.content
                        val gate = self.announcementGate
                        val lastRoomId = gate.lastRoomId
                        // Show each announcement only once per room
                        if (lastRoomId == null || roomId != lastRoomId || text != gate.lastText) {
                            // The gate remembers only the last text. Text A twice in one room
                            // shows once, but A, B, A shows all three, and A reappears after the
                            // room id changes.
                            gate.lastRoomId = roomId
                            gate.lastText = text
                            self.addMessage(RoomChatMessage.Kind.ANNOUNCEMENT, text = event.content)
                        }
                    }
                    is SyncState -> {
                        // Live sync uses the same gating as snapshots: skipped while leaving or
                        // when sync is disabled.
                        if (!self.isLeaving && self.settings().syncEnabled) {
                            (self.view as CyvaNoContract.View?)?.applyRemoteSync(event)
                        }
                    }
                    is OperatorControlEvent -> {
                        val me = self.currentMember
                        // Controls issued by the local user are skipped so they aren't re-applied.
                        // If the current member is unknown, every control is applied.
                        if ((me == null || event.operatorId != me.userId) && self.settings().syncEnabled) {
                            (self.view as CyvaNoContract.View?)?.applyRemoteControl(event)
                        }
                    }
                    HostOffline -> {
                        val tipKind = RoomChatMessage.Kind.HOST_OFFLINE
                        self.addMessage(tipKind)
                        (self.view as CyvaNoContract.View?)?.showPlayerTip(tipKind)
                    }
                    is HostBack -> {
                        // Host offline and host back are handled alike, with both a chat message
                        // and a player tip.
                        val tipKind = RoomChatMessage.Kind.HOST_BACK
                        self.addMessage(tipKind)
                        (self.view as CyvaNoContract.View?)?.showPlayerTip(tipKind)
                    }
                    is RoomDissolvedEvent -> {
                        // The listener is disconnected and cleared, so later code sees no active
                        // connection.
                        self.listener?.disconnect()
                        self.listener = null
                        (self.view as CyvaNoContract.View?)?.showRoomDissolved()
                    }
                    Banned -> {
                        // Room state is cleaned up before the view leaves room mode.
                        self.cleanupRoom()
                        (self.view as CyvaNoContract.View?)?.exitRoomMode(ExitReason.BANNED)
                    }
                    is ErrorEvent -> {
                        (self.view as CyvaNoContract.View?)?.showError(event.msg)
                    }
                }
            }
            else -> {
                val snapshot = value as DownloadQueueSnapshot
                val self = target as DownloadForegroundService
                // An empty queue releases the wake lock, drops foreground status and stops the
                // service.
                if (snapshot.pendingCount == 0) {
                    self.updateWakeLock(false)
                    ServiceCompat.stopForeground(self, 1)
                    self.stopSelf()
                } else {
                    // The wake lock is held only while something is actively downloading. Pending
                    // 3 with downloading 0 releases the lock but keeps the service and its
                    // notification.
                    self.updateWakeLock(snapshot.downloadingCount > 0)
                    val systemService = self.getSystemService(NotificationManager::class.java)
                    // Posting under the same id each time replaces the previous notification
                    // instead of adding another.
                    systemService?.notify(3329, self.buildNotification(snapshot))
                }
            }
        }
    }
}
