package com.pelrarix.bwandroidvideo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.os.Looper
import androidx.startup.InitializationProvider
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * Starts the program with Robolectric as its host: Robolectric creates App from the manifest,
 * the startup provider runs, MainActivity, launched as from the launcher icon, goes through
 * create, start, resume and its first layout, and the first screen is drawn to
 * target/screenshot-main.png. Against the backend stand-in (stubs/backend):
 *
 *     python3 stubs/backend/server.py --port 8765
 *     mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dapp.origin=http://127.0.0.1:8765
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        // Robolectric's native graphics set up their JNI class table at the first decode from a
        // file and then keep the JNIEnv of that thread; done first on a loader thread, the table
        // can't be built and the JVM aborts. One decode here, on the main thread, sets it up.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(File.createTempFile("warm", ".png").apply { writeBytes(png); deleteOnExit() }))
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // The tab config fetch runs on OkHttp's threads; wait (up to 10 s) until it has answered.
        val until = System.currentTimeMillis() + 10_000
        while (activity.appTabConfigManager.fetchOk == null && System.currentTimeMillis() < until) Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The splash and its ad (at most 8 s from the start) end before the startup overlays begin.
        repeat(40) { if (!activity.startupOverlayScheduler.active) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        // The first tab's page (home) asks the stand-in for its channels; wait (up to 10 s) until they show.
        val tabHost = activity.supportFragmentManager.findFragmentByTag("tab_host") as TabHostFragment
        fun homeChannels() = ((tabHost.childFragmentManager.findFragmentByTag("tab_home") as? HomeFragment)?.bindingOrNull?.pager?.adapter?.itemCount ?: 0)
        val channelsBy = System.currentTimeMillis() + 10_000
        while (homeChannels() == 0 && System.currentTimeMillis() < channelsBy) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshot-main.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("First screen written to " + out.absolutePath)
    }
}
