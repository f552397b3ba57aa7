/*
 * Resolves an OpenTitle request by searching for its title, year and source. It then opens either
 * the search screen with the returned keyword or the video detail page for a single hit.
 */
package app.deeplink

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import app.navigation2.OpenTitle
import app.search2.Search
import app.search2.SearchHit
import videodetail.VideoDetailLauncher

internal suspend fun launchTitle(titleLauncher: TitleLauncher, request: OpenTitle, onFinished: () -> Unit, activity: AppCompatActivity) {
    // onFinished runs in finally, so the queue moves on when the search returns or throws, before
    // any screen opens; an exception still propagates afterwards.
    val key = try {
        titleLauncher.resolver.search(request.title, request.year, request.src)
    } finally {
        onFinished()
    }
    // The activity may close during the suspended search, and in that case no screen is started.
    if (!activity.isFinishing && !activity.isDestroyed) {
        when (key) {
            is Search -> activity.startActivity(
                Intent(activity, SearchActivity::class.java).putExtra("extra_keyword", key.keyword),
            )

            is SearchHit -> VideoDetailLauncher.launch(
                activity,
                key.id,
                key.isTellaTo,
                request.target,
            )
        }
    }
}
