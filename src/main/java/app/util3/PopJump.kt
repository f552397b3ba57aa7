package app.util3

import android.content.Context
import android.content.Intent
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity

/** Jumps from a tab's top bar to another screen. */
object PopJump {

    /** Opens the search screen; [from] names the page the user came from. */
    fun goSearch(context: Context, from: String) {
        val intent = Intent(context, SearchActivity::class.java).putExtra("from", from)
        // A non-activity context has no task to join, so the search screen gets a new one.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
