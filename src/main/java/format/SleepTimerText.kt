package format

import android.content.Context
import app.navigation3.describe
import com.pelrarix.bwandroidvideo.R
import player.sleeptimer.AfterCurrentOption
import player.sleeptimer.SleepOption

/** The sleep timer's state as the short-drama more sheet shows it. */
object SleepTimerText {
    /** "After this episode" for that option, else a countdown's length as h:mm:ss (empty when off). */
    fun label(context: Context, option: SleepOption): String =
        if (option == AfterCurrentOption) context.getString(R.string.player_sleep_end_of) else describe(context, option)
}
