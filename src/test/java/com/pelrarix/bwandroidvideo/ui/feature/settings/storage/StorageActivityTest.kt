/*
 * Checks that the clear-cache button opens an AlertDialog and that a file in the cache survives
 * until the positive button is pressed. The test then polls for up to 5 s for that file to be
 * deleted.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.storage

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** SE-04: "clear cache" asks first; only the confirmation clears the caches. */
@RunWith(RobolectricTestRunner::class)
class StorageActivityTest {

    @Test
    fun clearCacheAsksForConfirmationBeforeClearing() {
        val activity = Robolectric.buildActivity(StorageActivity::class.java).setup().get()
        // A 4096-byte file inside the image_manager_disk_cache folder of cacheDir gives the clear
        // something to remove.
        val cached = File(activity.cacheDir, "image_manager_disk_cache").apply { mkdirs() }.resolve("a.bin")
        cached.writeBytes(ByteArray(4096))

        activity.binding.btnClearCache.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(cached.exists())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val until = System.currentTimeMillis() + 5_000
        // The deletion may finish after the click returns, so the loop drains the looper and
        // sleeps until the file is gone or 5 s pass.
        while (cached.exists() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(cached.exists())
    }
}
