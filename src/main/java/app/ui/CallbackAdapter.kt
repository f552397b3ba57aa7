/*
 * Implements many callback interfaces from Android, media3, OkHttp, an event store and third-party
 * SDK classes on one class that holds two untyped slots, source and target, plus an int type. Each
 * override casts source and target to the types that its callback needs, so an instance works only
 * for callbacks whose casts match what it holds; a mismatch throws ClassCastException. type
 * selects the branch in execute and in the single-argument invoke, where it decides which
 * AnalyticsListener method receives target. The other overrides either compute a result from the
 * two slots or pass them straight to a static method.
 */
package app.ui

import android.database.sqlite.SQLiteDatabase
import android.util.SparseArray
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.drm.KeyRequestInfo
import com.pelrarix.bwandroidvideo.ActionCallback
import app.callbacks.TaskCallback
import app.chat.ActionRunnable
import app.player3.ProbeLog
import app.player4.CacheDownloader
import app.scheduler.SchedulerHost
import com.meishu.sdk.activity.MsWebviewActivity
import com.meishu.sdk.ad.k_2
import com.meishu.sdk.core.utils.a1_2
import com.meishu.sdk.core.view.FeedAdOverlayManager
import com.meishu.sdk.core.view.FeedAdOverlayView
import com.meishu.sdk.core.view.TouchPoint
import com.meishu.sdk.core.webview.jsbridge.bean.InvokeDeepLinkParam
import com.meishu.sdk.core.webview.r_2
import synchronization.CriticalBlock as GuardedTask
import kotlin.jvm.internal.Ref
import media.hls.HttpCallFactory
import media.hls.SharedCache
import media.hls.TimingEventListener
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import okhttp3.Call
import okhttp3.EventListener
import android.database.Cursor
import eventstore.StoreFunction as DatabaseFunction
import eventstore.EventMetadata
import eventstore.EventStore
import eventstore.StoreConfig
import eventstore.StoredEvent
import com.google.android.datatransport.runtime.TransportContext as EventContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

class CallbackAdapter(val source: Any?, val target: Any?, val type: Int) : 
    OnApplyWindowInsetsListener, ListenerSet.Event<AnalyticsListener>, com.meishu.sdk.core.webview.i.a_2, FeedAdOverlayView.OnOverlayClickListener,
    com.meishu.sdk.ad.splash.k_2.a_2, com.meishu.sdk.core.webview.h.c, ProbeLog.LogSink, CacheWriter.ProgressListener, DatabaseFunction<SQLiteDatabase, Any?>,
    EventListener.Factory, com.meishu.sdk.core.webview.jsbridge.a_2.a_3, a1_2.a_2, ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    GuardedTask {

    /**
     * source is a cache of the last positive top inset, and target receives the resulting top
     * value in pixels.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val it = source as Ref.IntRef
        @Suppress("UNCHECKED_CAST")
        val emitter = target as Function1<Int, Unit>
        
        val navBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val currentTop = navBars.top
        // Only a positive top is stored, so when the bars later report 0 the earlier positive
        // value keeps being used.
        if (currentTop > 0) {
            it.element = currentTop
        }
        val cachedTop = it.element
        // A negative cache means no positive top has been seen yet, so the current top is used.
        // For example, current 0 and cache -1 give 0, which is then raised to the minimum.
        val topInset = if (cachedTop >= 0) cachedTop else currentTop
        
        // 50dp converted to pixels with rounding: density 3.0 gives 150 and density 2.75 gives
        // 138.
        val ensureMargin = (50 * v.resources.displayMetrics.density + 0.5f).toInt()
        val targetTop = Math.max(topInset, ensureMargin)
        
        // The insets are returned unchanged; the only effect of this callback is the emitted
        // value.
        emitter.invoke(targetTop)
        return insets
    }

    /**
     * Loads the stored events of one context, then attaches each event's metadata rows before
     * returning the list.
     */
    override fun apply(database: SQLiteDatabase): Any? {
        val eventStore = source as EventStore
        val list = ArrayList<StoredEvent>()
        val context = target as EventContext
        // If no context row matches, no query runs and the list stays empty. Otherwise the rows
        // are capped at the configured loadLimit.
        val contextId = EventStore.findContextId(database, context)
        if (contextId != null) {
            // The cursor and list are handed to TaskCallback; the code below treats the list's
            // contents as the loaded events.
            EventStore.withCursor(
                database.query(
                    "events",
                    arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
                    "context_id = ?",
                    arrayOf(contextId.toString()),
                    null,
                    null,
                    null,
                    (eventStore.config as StoreConfig).loadLimit.toString()
                ),
                TaskCallback(9, eventStore, list, context)
            )
        }

        // Collects the metadata of the loaded events, keyed by event id
        val map = HashMap<Long, Set<EventMetadata>>()
        // Builds the IN clause from the loaded ids. Ids 4, 7, 9 give "event_id IN (4,7,9)", with
        // no comma after the last id.
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until list.size) {
            builder.append(list[i].id)
            if (i < list.size - 1) {
                builder.append(',')
            }
        }
        builder.append(')')
        // Groups the metadata rows by event id; each row adds one name/value pair to its id's set.
        EventStore.withCursor(
            database.query("event_metadata", arrayOf("event_id", "name", "value"), builder.toString(), null, null, null, null),
            DatabaseFunction<Cursor, Any?> { c ->
                while (c.moveToNext()) {
                    (map.getOrPut(c.getLong(0)) { HashSet() } as MutableSet<EventMetadata>).add(EventMetadata(c.getString(1), c.getString(2)))
                }
                null
            }
        )

        // Each event that has metadata is rebuilt with those pairs added and replaced in place
        // through iterator.set, which keeps both the order and the id. Events without metadata are
        // left as they are.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val stored = iterator.next()
            if (!map.containsKey(stored.id)) {
                continue
            }
            val eventBuilder = stored.event.toBuilder()
            val id = stored.id
            for (metadata in map[id]!!) {
                eventBuilder.addMetadata(metadata.name, metadata.value)
            }
            iterator.set(StoredEvent(id, stored.context, eventBuilder.build()))
        }
        return list
    }

    override fun execute(): Any? {
        when (type) {
            21 -> {
                val eventStore = ((source as SchedulerHost).store as EventStore)
                @Suppress("UNCHECKED_CAST")
                val it = target as Iterable<Long>
                // An empty id collection returns before any SQL is built or compiled.
                if (!it.iterator().hasNext()) return null
                
                val builder = StringBuilder()
                val supports = "_id in"
                builder.append("DELETE FROM events WHERE ")
                builder.append(supports)
                // The statement becomes "DELETE FROM events WHERE _id in " followed by whatever
                // EventStore.idsClause builds from the ids.
                builder.append(" ").append(EventStore.idsClause(it))
                
                val statement = eventStore.database().compileStatement(builder.toString())
                statement.execute()
            }
            else -> {
                val host = source as SchedulerHost
                @Suppress("UNCHECKED_CAST")
                val entries = (target as HashMap<String, Int>).entries
                // Every map entry records its count as dropped events against its key with the
                // INVALID_PAYLOD reason, in the host's fallbackStore.
                for (payloadEntry in entries) {
                    val flush = ((host.fallbackStore as EventStore))
                    val key = payloadEntry.key
                    val value = payloadEntry.value
                    val reason = DropReason.INVALID_PAYLOD
                    flush.recordDroppedEvents(value.toLong(), reason, key)
                }
            }
        }
        return null
    }

    /**
     * OkHttp asks the factory for a listener for each call. Each one gets a new
     * TimingEventListener built from the factory's label and the shared cache; the call itself is
     * not consulted.
     */
    override fun create(call: Call): EventListener {
        val httpCallFactory = source as HttpCallFactory
        val sharedCache = target as SharedCache
        val tag = httpCallFactory.label
        return TimingEventListener(tag, sharedCache)
    }

    /**
     * source is the analytics collector whose private event times are read, and target is the
     * player passed to onEvents.
     */
    override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
        // The collector keeps its event times private; the library's own listener reads them
        // directly.
        val eventTimes = DefaultAnalyticsCollector::class.java.getDeclaredField("eventTimes")
            .apply { isAccessible = true }
            .get(source as DefaultAnalyticsCollector)
        @Suppress("UNCHECKED_CAST")
        listener.onEvents(target as Player, AnalyticsListener.Events(flags, eventTimes as SparseArray<AnalyticsListener.EventTime>))
    }

    /**
     * Type 4 and any value outside 1 to 11 fall through to the last branch, where target is cast
     * to CueGroup.
     */
    override fun invoke(listener: AnalyticsListener) {
        val eventTime = source as AnalyticsListener.EventTime
        when (type) {
            1 -> listener.onPlaybackParametersChanged(eventTime, target as PlaybackParameters)
            2 -> listener.onTrackSelectionParametersChanged(eventTime, target as TrackSelectionParameters)
            3 -> listener.onAvailableCommandsChanged(eventTime, target as Player.Commands)
            5 -> listener.onAudioAttributesChanged(eventTime, target as AudioAttributes)
            6 -> listener.onMetadata(eventTime, target as Metadata)
            7 -> listener.onTracksChanged(eventTime, target as Tracks)
            8 -> {
                // Listeners of the older form hear of the keys without the request info first.
                @Suppress("DEPRECATION")
                listener.onDrmKeysLoaded(eventTime)
                listener.onDrmKeysLoaded(eventTime, target as KeyRequestInfo)
            }
            // Type 9 uses the deprecated overload that takes a plain list of cues.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            9 -> listener.onCues(eventTime, target as List<Cue>)
            10 -> listener.onDeviceInfoChanged(eventTime, target as DeviceInfo)
            11 -> {
                val videoSize = target as VideoSize
                listener.onVideoSizeChanged(eventTime, videoSize)
                // The deprecated overload receives the width, the height, 0 as the unapplied
                // rotation and the pixel aspect ratio.
                @Suppress("DEPRECATION")
                listener.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height, 0, videoSize.pixelWidthHeightRatio)
            }
            else -> listener.onCues(eventTime, target as CueGroup)
        }
    }

    /**
     * Like the other one-line overrides below, this only casts source and target and passes them,
     * together with the callback arguments, to a static method.
     */
    override fun a(code: Int, message: String?) {
        com.meishu.sdk.core.webview.a_2.a(source as com.meishu.sdk.core.webview.a_2, target as InvokeDeepLinkParam, code, message)
    }

    override fun a(state: Boolean, code: Int) {
        com.meishu.sdk.ad.splash.k_2.a(source as com.meishu.sdk.ad.splash.k_2, target as com.meishu.sdk.ad.splash.k_2.a_2, state, code)
    }

    override fun onDownloadStart() {
        MsWebviewActivity.n(source as MsWebviewActivity, target as r_2)
    }

    /**
     * Prints the line, then mirrors it with a timestamp through the executor held in source, using
     * the callback held in target.
     */
    override fun write(paramInt: Int, paramString: String) {
        val it = source as ExecutorService
        val message = target as ActionCallback
        ProbeLog.printLine(paramInt, paramString)
        // Milliseconds come from System.nanoTime, which counts from an arbitrary origin rather
        // than the wall clock. For example, 5,000,123,456,789 ns gives "5000123 <line>\n".
        val b = System.nanoTime() / 1000000
        val str = b.toString() + " " + paramString + "\n"
        try {
            // A shut-down executor rejects the task. The exception is caught and logged, so
            // writing after stop does not throw into the caller, and the line has already been
            // printed.
            it.execute(ActionRunnable(message, str, 8))
        } catch (e: RejectedExecutionException) {
            ProbeLog.printLine(5, "ATTLOG log_mirror_line_after_stop")
        }
    }

    override fun onDisplayTempRes(display: Boolean) {
        k_2.f.a(source as k_2.f, target as com.meishu.sdk.core.bquery.d, display)
    }

    override fun a(value: Boolean) {
        com.meishu.sdk.core.webview.jsbridge.a_2.a(
            source as com.meishu.sdk.core.webview.jsbridge.a_2,
            target as com.meishu.sdk.core.webview.jsbridge.a_2.a_3,
            value
        )
    }

    override fun onOverlayClick(firstFlag: Boolean, secondFlag: Boolean, upTouchPoint: TouchPoint?, downTouchPoint: TouchPoint?, code: Int, msg: String?) {
        FeedAdOverlayManager.a(source as FeedAdOverlayManager, target as View, firstFlag, secondFlag, upTouchPoint, downTouchPoint, code, msg)
    }

    /**
     * source is a first-call flag. On the first progress report only, the already-cached bytes are
     * added to length; every report adds newly cached bytes to startPosition. For example, first
     * (bytesCached 1000, new 200) adds 1000 and 200, then (1500, 500) adds only 500.
     */
    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val first = source as Ref.BooleanRef
        val media = target as CacheDownloader
        if (first.element) {
            media.length += bytesCached
        }
        first.element = false
        media.startPosition += newBytesCached
    }
}
