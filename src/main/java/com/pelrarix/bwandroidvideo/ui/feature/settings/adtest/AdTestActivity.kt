/*
 * Drives an ad test screen from onCreate, which inflates the layout, keeps the status, log and two
 * ad container views, and shows the init status. Five buttons each get an AdTestClickListener with
 * its own code from 0 to 4. appendLog adds one line to logBuilder and rewrites the log view with
 * the whole buffer. showInitStatus shows a status header at once, then starts an AdConfigLoader
 * coroutine that receives that header.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.adtest

import app.adtest.ui.AdConfigLoader
import app.adtest.ui.AdTestClickListener
import ads.loader.AdPresenter
import ads.loader.AdSdkInitializer
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.pelrarix.bwandroidvideo.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.storage2.PersistenceClient
import density.applyDensityOverride

// Ad test page: trigger buttons for the ad formats, the init status panel and an
// on-screen event log.
@AndroidEntryPoint
class AdTestActivity : Hilt_AdTestActivity() {

    /**
     * Wraps the incoming context with the density override before the base class sees it, so
     * resources resolve with that override.
     */
    override fun attachBaseContext(newBase: Context) =
        super.attachBaseContext(newBase.applyDensityOverride())

    @Inject lateinit var adManager: AdPresenter
    @Inject lateinit var adBootstrapper: AdSdkInitializer
    @Inject lateinit var consentManager: PersistenceClient

    lateinit var statusView: TextView
    lateinit var logView: TextView
    /**
     * Nullable and set in onCreate; null until then.
     */
    var bannerContainer: FrameLayout? = null
    var nativeAdContainer: FrameLayout? = null

    // Accumulated event log; every entry goes on its own line.
    val logBuilder = StringBuilder()

    fun appendLog(line: String) {
        logBuilder.append(line).appendLine()
        // Replaces the whole text on each call, so the work grows with the length of the log.
        logView.text = logBuilder.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_test)

        // statusView must be assigned before showInitStatus runs, since that method writes to it
        // at once.
        statusView = findViewById(R.id.textview_first)
        logView = findViewById(R.id.textview_second)
        bannerContainer = findViewById(R.id.framelayout_a)
        nativeAdContainer = findViewById(R.id.framelayout_b)

        showInitStatus()

        findViewById<Button>(R.id.button_first).setOnClickListener(
            AdTestClickListener(this, 0)
        )
        // Codes follow the call order, not the view ids: button_third gets 1 and button_second
        // gets 2.
        findViewById<Button>(R.id.button_third).setOnClickListener(
            AdTestClickListener(this, 1)
        )
        findViewById<Button>(R.id.button_second).setOnClickListener(
            AdTestClickListener(this, 2)
        )
        findViewById<Button>(R.id.framelayout_c).setOnClickListener(
            AdTestClickListener(this, 3)
        )
        findViewById<Button>(R.id.button_fourth).setOnClickListener(
            AdTestClickListener(this, 4)
        )
    }

    fun showInitStatus() {
        // Every line of the header is fixed text except "init started", which reads the
        // bootstrapper's initialized flag at this moment.
        val status = StringBuilder(
            "AD_NETWORK = taku\nconsent granted = true\nAD_DEV_FORCE_CONSENT effective = false\nconfig source = Remote\n"
        )
            .append("init started = " + adBootstrapper.initialized + "\n")
            .toString()
        // Show the static status immediately; the config state is filled in by the
        // background job.
        statusView.text = status + "config = loading…"

        // Runs on lifecycleScope, so the job is cancelled when the activity is destroyed; the
        // loader is given the header without the loading suffix.
        lifecycleScope.launch { AdConfigLoader(this@AdTestActivity, status).load() }
    }
}
