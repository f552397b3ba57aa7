package app.deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelrarix.bwandroidvideo.MainActivity
import java.util.UUID

/**
 * The deep-link trampoline: a link opened from outside (scheme [DeepLinkHandler.SCHEME]) is handed
 * to MainActivity as `extra_deep_link_url` with a fresh `extra_deep_link_token`, so that the link
 * is handled once there, even when the main screen is later recreated from history.
 */
class DeepLinkActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.data?.let { link ->
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("extra_deep_link_url", link.toString())
                    .putExtra("extra_deep_link_token", UUID.randomUUID().toString()),
            )
        }
        finish()
    }
}
