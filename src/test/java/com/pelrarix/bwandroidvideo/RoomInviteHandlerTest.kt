package com.pelrarix.bwandroidvideo

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import androidx.startup.InitializationProvider
import app.room2.RoomInput
import com.pelrarix.bwandroidvideo.data.dto.cyvano.PreviewVideoDto
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomPreviewDto
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import invite.createRoomInvitePreview
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch-room invite accepted on the start screen opens the invited video with its room code. */
@RunWith(RobolectricTestRunner::class)
class RoomInviteHandlerTest {
    @Test
    fun joiningOpensTheVideoDetailWithTheRoomCode() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        while (shadowOf(activity).nextStartedActivity != null) { /* drop what the start opened */ }
        // The join callback the invite check hands to the recall preview (kind 1).
        RoomInviteHandler(activity, 1)(42L, "ROOM7")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(42L, intent.getLongExtra("video_id", 0))
        assertEquals("ROOM7", intent.getStringExtra("watch_room_code"))
    }

    @Test
    fun thePreviewNumbersTheRoomsEpisodeFromOne() {
        // The server's chapter_index 0 is the first episode; the recall shows "Episode 1".
        val preview = createRoomInvitePreview(WatchRoomPreviewDto(video = PreviewVideoDto(videoId = 7L, chapterIndex = 0)), "ROOM7", "")
        assertEquals(1, preview.episodeNumber)
    }

    @Test
    fun theInviteTheRoomSharesIsReadBackFromTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        // As the room's share (ActionRunnable kind 10) writes it: nickname, video id, room code, app name.
        val share = String.format(app.getString(R.string.watch_together_share_template), "Ann", 7L, "ABC234", app.getString(R.string.app_name))
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("watch_together_invite", share))
        val offered = mutableListOf<String>()
        RoomInput().check(Robolectric.buildActivity(Activity::class.java).setup().get()) { code, _ -> offered += code }
        assertEquals(listOf("ABC234"), offered)
    }
}
