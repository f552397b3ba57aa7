/*
 * Runs the download panel's source picker end to end under Robolectric. A real activity hosts a
 * player controller and a dialog holder. The coordinator taken from the application's generated
 * component is attached to them and given two sources. The test opens the picker through
 * PlaySourceDialogAction, selects the second entry and dismisses the picker. It then pumps the
 * main looper until an episode picker takes the picker's place in the holder, and checks the
 * coordinator's selected index and the source name that picker shows.
 */
package app.download.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.player.PlayerController
import app.player.kernel.KernelRouter
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import episodepicker.PickerDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import p5.EpisodePickerDialog
import videodetail.DialogHolder
import videodetail.FullscreenController

/** The download panel's play-source picker: the picked source is the one the panel shows next. */
@RunWith(RobolectricTestRunner::class)
class PlaySourceDialogActionTest {
    /**
     * The activity is driven through setup() so that its lifecycleScope is usable when the
     * coordinator is attached with it below.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val host = PlayerController(FullscreenController(activity, BWVideoDetailPlayer(activity), {}), KernelRouter())
    private val overlay = DialogHolder(host)
    private val controller = ((RuntimeEnvironment.getApplication() as App).generatedComponent()
        as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).downloadPanelCoordinator().also {
        it.attach(activity, host, overlay, activity.lifecycleScope)
        // There are two sources, "A" and "B", each holding episodes 0 to 2 named E0 to E2 with
        // URLs u0 to u2, so picking index 1 must lead to "B".
        it.playSources = listOf("A", "B").map { name ->
            PlaySourceModel(name, name, "", 0, "", false, null, null, null, null, null, null, null, null, null,
                (0 until 3).map { i -> EpisodeItem(i, "E$i", "u$i") })
        }
    }

    @Test
    fun pickingASourceReopensThePanelOnThatSource() {
        // Invoking the action puts a dialog in the overlay; the hard cast on the next line fails
        // the test if that dialog is not a PickerDialog.
        PlaySourceDialogAction(controller, 0)()
        val picker = overlay.dialog as PickerDialog
        picker.onSelected(1)
        picker.dismiss()
        // The episode picker appears asynchronously, so this loop idles the main looper every 10
        // ms for up to 5 s. If the picker never shows, the safe cast below yields null and the
        // assertion fails instead of the cast throwing.
        val end = System.currentTimeMillis() + 5_000
        while (overlay.dialog !is EpisodePickerDialog && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(1, controller.selectedSourceIndex)
        assertEquals("B", (overlay.dialog as? EpisodePickerDialog)?.model?.sourceName)
        // The coordinator's state is reset at the end because it comes from the application
        // component rather than being built by this test.
        controller.reset()
    }
}
