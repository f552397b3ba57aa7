/*
 * Holds an activity, a presenter and an optional callback, plus a mutable shown flag.
 */
package ads.gate

import ads.loader.AdPresenter

import android.app.Activity

class AdRequestState(
    val activity: Activity?,
    val adManager: AdPresenter,
    val callback: (() -> Unit)?,
) {
    var shown = false
}
