/*
 * Holds the TitleSearcher that launchTitle uses to resolve OpenTitle requests.
 */
package app.deeplink

import javax.inject.Inject
import app.search2.TitleSearcher

class TitleLauncher @Inject constructor(
    val resolver: TitleSearcher,
)
