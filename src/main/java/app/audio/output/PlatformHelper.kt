package app.audio.output

import android.content.Context
import android.content.Intent
import app.options.OptionUpdater
import java.security.MessageDigest

/**
 * Small platform helpers. As an [OptionUpdater] (kind 25, the updater every plain option shares)
 * it adds nothing to the digest, so such an option's value never changes a cache key.
 */
class PlatformHelper(val kind: Int) : OptionUpdater {

    override fun update(bytes: ByteArray, value: Any?, messageDigest: MessageDigest) = Unit

    companion object {
        /** The search screen, opened with [keyword] searched at once, or [hotWord] as its hint. */
        @JvmStatic
        @JvmOverloads
        fun createSearchIntent(context: Context, keyword: String? = null, hotWord: String? = null): Intent {
            // Named rather than referenced, so this helper does not load the search screen's class.
            val intent = Intent().setClassName(context, "com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity")
            if (keyword != null) intent.putExtra("extra_keyword", keyword)
            if (hotWord != null) intent.putExtra("extra_hotword", hotWord)
            return intent
        }
    }
}
