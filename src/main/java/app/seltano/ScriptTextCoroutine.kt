/*
 * autoLoad finishes on the caller's dispatcher before the script is read on IO, and setText runs
 * back on the caller's context, so run must be called where view access is allowed.
 */
package app.seltano

import com.pelrarix.bwandroidvideo.ui.feature.settings.seltano.SeltaNoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScriptTextCoroutine(private val activity: SeltaNoActivity) {
    /** 自動載入後，把讀到的腳本文字填入編輯框並更新測試結果。*/
    suspend fun run() {
        activity.tester.autoLoad()
        val script = activity.binding.script
        script.setText(
            withContext(Dispatchers.IO) { activity.tester.readScript() },
        )
        SeltaNoActivity.showTestResult(activity)
    }
}
