package com.pelrarix.bwandroidvideo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/**
 * Runs jobs from the program's start against the backend stand-in, as StartProgram starts it:
 *
 *     python3 stubs/backend/server.py --port 8805 &
 *     mvn -B surefire:test -Dtest=SearchJobsRun -Dapp.origin=http://127.0.0.1:8805 -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Each step draws its screen to target/jobs/NAME.png and prints what it shows.
 */
object JobRun {
    fun startProgram(): MainActivity {
        // The native graphics runtime resolves its java.nio classes once, on the thread that first
        // needs them; on an image decoding thread that fails and aborts the JVM, so do it here first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { copyPixelsToBuffer(ByteBuffer.allocate(4)) }.recycle()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelrarix.bwandroidvideo.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(10_000) { activity.appTabConfigManager.fetchOk != null }
        idle(2)
        return activity
    }

    /** Runs the main looper (and lets the network threads answer) until [done] or [ms] pass. */
    fun idleUntil(ms: Long = 5_000, done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Starts the activity that [from] asked for last, through create, start, resume. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == cls.name) { "started ${intent.component?.className}, not ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun shot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/jobs/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$name] ${texts(root).joinToString(" | ")}")
    }

    /** Taps the shown view whose text is [text] (or its nearest clickable parent); false if none. */
    fun tap(root: View, text: String): Boolean {
        val target = find(root) { it is TextView && it.text?.toString() == text } ?: return false
        var v: View? = target
        while (v != null && !v.isClickable) v = v.parent as? View
        return (v ?: target).performClick()
    }

    /** The first shown view under [root] (depth first) that [match]es. */
    fun find(root: View, match: (View) -> Boolean): View? = when {
        root.visibility != View.VISIBLE -> null
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
