/*
 * Display values for InviteRecallDialog. A blank coverUrl skips loading the cover, and a blank
 * subtitle hides it.
 */
package app.room2

import android.text.SpannableString

data class RoomInviteRecallUiModel(
    val inviterText: SpannableString,
    val roomStatusText: String,
    val viewersText: String,
    val avatarUrl: String,
    val avatarLetter: String,
    val coverUrl: String,
    val title: String,
    val subtitle: String,
    val roomCode: String,
)
