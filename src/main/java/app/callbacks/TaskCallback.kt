/*
 * TaskCallback implements several callback interfaces at once. Each method casts the untyped
 * owner, first and second fields to the types it needs and forwards them, so a caller must build
 * it with values that match the callback it registers it as. Only apply branches on kind: kind 8
 * writes one transport event with its context, payload chunks and metadata into SQLite, kind 9
 * reads event rows back into a list, and any other kind turns dropped-event rows into client
 * metrics. execute runs a kind 8 callback inside a store transaction and then schedules delivery.
 * The remaining methods adjust a user header for window insets, finish a permission result, or
 * hand their fields to library code through runLibraryLambda.
 */
package app.callbacks

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.cast.Cast
import androidx.media3.cast.MediaRouteButtonFactory
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition
import app.datastore.AppUtils
import app.dispatch.DispatchLambda
import app.priority.PriorityMapping
import app.reflect.runLibraryLambda
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler as RetryCallback
import app.sharepost.ActivityLauncherHolder
import clientmetrics.ClientMetricsBuilder
import com.google.android.datatransport.Encoding
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.header.UserDetailHeaderView
import com.meishu.sdk.core.utils.a1_2
import com.meishu.sdk.core.utils.x0_2
import com.meishu.sdk.core.webview.k_2
import eventrecords.EventRecordBuilder
import com.google.android.datatransport.runtime.TransportContext as EventContext
import com.google.android.datatransport.runtime.EventInternal as EventRecord
import com.google.android.datatransport.runtime.EncodedPayload as Payload
import eventstore.EventStore
import eventstore.EventStoreDefaults
import eventstore.StoreConfig
import eventstore.StoreFunction
import eventstore.StoredEvent
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Ref
import metrics.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import metrics.DroppedEvent
import metrics.GlobalStats
import metrics.SourceMetrics
import metrics.StorageStats
import metrics.TimeWindow
import scheduling.EventScheduler
import synchronization.CriticalBlock

/**
 * Shared callback implementation: [kind] selects the behaviour of [apply], and
 * [owner], [first] and [second] hold the values each callback works on.
 */
class TaskCallback(
        val kind: Int,
        val owner: Any?,
        val first: Any?,
        val second: Any?,
) :
        OnApplyWindowInsetsListener,
        CallbackToFutureAdapter.Resolver<Any?>,
        Consumer<Any?>,
        CancellationSignal.OnCancelListener,
        ActivityResultCallback<Any?>,
        a1_2.a_2,
        CriticalBlock,
        StoreFunction<Any?, Any?> {

    /**
     * Passes the boolean array in first, the target in second and the received value to k_2.b,
     * with owner as the receiver argument.
     */
    override fun a(value: Boolean) {
        val flags = first as BooleanArray
        val target = second as x0_2
        k_2.b(owner as k_2, flags, target, value)
    }

    override fun accept(value: Any) {
        // Replays a downstream format change to one listener, using the window index of the
        // dispatcher in owner, the possibly null period id in first and the load data in second.
        val listener = value as MediaSourceEventListener
        val periodId = first as MediaSource.MediaPeriodId?
        listener.onDownstreamFormatChanged(
            (owner as MediaSourceEventListener.EventDispatcher).windowIndex,
            periodId,
            second as MediaLoadData,
        )
    }

    override fun apply(value: Any?): Any? {
        // Read once here because the full-cache reason serves both the kind 8 drop path and reason
        // code 2 in the metrics branch.
        val cacheFull = DropReason.CACHE_FULL
        val secondValue = second
        val firstValue = first
        return when (kind) {
            // Stores an event; when the database is full the event is recorded as dropped instead.
            8 -> {
                val database = value as SQLiteDatabase
                val store = owner as EventStore
                // Storage in use is page size times page count: with 4096-byte pages and 250 pages
                // this gives 1,024,000 bytes, which is compared against the store's own
                // maxStorageSizeBytes.
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config as StoreConfig
                val maxBytes = config.maxStorageSizeBytes
                val record = firstValue as EventRecord
                val transportName = record.transportName
                val rowId: Long
                // The check runs before inserting, so only the current size counts. At 999,000 of
                // 1,000,000 bytes a large event is still written even if it passes the limit. At
                // or above the limit the event is counted as one dropped CACHE_FULL event and -1
                // is returned in place of a row id.
                if (usedBytes >= maxBytes) {
                    store.recordDroppedEvents(1L, cacheFull, transportName)
                    rowId = -1L
                } else {
                    val context = secondValue as EventContext
                    // Reuses the transport_contexts row for this context when one exists.
                    // Otherwise a new row is inserted with next_request_ms 0 and, if present, the
                    // extras as Base64 text, and its row id becomes the event's context_id.
                    val existingId = EventStore.findContextId(database, context)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val contextValues = ContentValues()
                        contextValues.put("backend_name", context.backendName)
                        contextValues.put("priority", PriorityMapping.toValue(context.priority))
                        contextValues.put("next_request_ms", 0)
                        val extras = context.extras
                        if (extras != null) {
                            contextValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, contextValues)
                    }
                    val payload = record.encodedPayload
                    val bytes = payload.bytes
                    val length = bytes.size
                    val maxBlobSize = config.maxBlobSizePerRow
                    // Payloads larger than one row are split into event_payloads chunks.
                    val inlinePayload = length <= maxBlobSize
                    val eventValues = ContentValues()
                    eventValues.put("context_id", contextId)
                    eventValues.put("transport_name", transportName)
                    eventValues.put("timestamp_ms", record.eventMillis)
                    eventValues.put("uptime_ms", record.uptimeMillis)
                    eventValues.put("payload_encoding", payload.encoding.name)
                    eventValues.put("code", record.code)
                    eventValues.put("num_attempts", 0)
                    eventValues.put("inline", inlinePayload)
                    // Chunked events keep an empty payload blob with inline false, which sends the
                    // kind 9 reader to rebuild the bytes from event_payloads.
                    eventValues.put("payload", if (inlinePayload) bytes else ByteArray(0))
                    val eventId = database.insert("events", null, eventValues)
                    if (!inlinePayload) {
                        // For a 250-byte payload and a 100-byte limit this gives ceil(2.5) = 3
                        // chunks, copied from offsets 0-100, 100-200 and 200-250 with sequence
                        // numbers 1 to 3. Math.min keeps the last chunk from running past the
                        // array end.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                bytes,
                                (sequence - 1) * maxBlobSize,
                                Math.min(sequence * maxBlobSize, bytes.size),
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row keyed by the new
                    // event id, so an event with no metadata adds no rows.
                    for (entry in Collections.unmodifiableMap(record.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    rowId = eventId
                }
                rowId
            }
            // Reads stored events from the cursor into the list in [first].
            9 -> {
                // Expects these columns in order: id, transport_name, timestamp, uptime, payload
                // encoding, inline payload, code and the inline flag. Every row becomes one
                // StoredEvent appended to the list in first and tagged with the context in second.
                val cursor = value as Cursor
                val store = owner as EventStore
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inlinePayload = cursor.getInt(7) != 0
                    val builder = EventRecordBuilder()
                    builder.metadata = HashMap()
                    val transportName = cursor.getString(1)
                    // A missing transport name aborts the whole read with an exception rather than
                    // skipping the row.
                    if (transportName == null) {
                        throw NullPointerException("Null transportName")
                    }
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inlinePayload) {
                        val encodingName = cursor.getString(4)
                        // A null stored encoding falls back to EventStore.DEFAULT_ENCODING.
                        val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding.of(encodingName)
                        val blob = cursor.getBlob(5)
                        builder.payload = Payload(encoding, blob)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding.of(encodingName)
                        // Chunks are queried ordered by sequence_num, matching the numbering kind
                        // 8 writes, so chunks of 100, 100 and 50 bytes join back into the original
                        // 250 bytes.
                        val chunkCursor = store.database()
                            .query(
                                "event_payloads", arrayOf("bytes"), "event_id = ?",
                                arrayOf(id.toString()), null, null, "sequence_num",
                            )
                        // Joins the payload chunks in sequence order.
                        val bytes = try {
                            val chunks = ArrayList<ByteArray>()
                            var totalLength = 0
                            while (chunkCursor.moveToNext()) {
                                val blob = chunkCursor.getBlob(0)
                                chunks.add(blob)
                                totalLength += blob.size
                            }
                            val joined = ByteArray(totalLength)
                            var offset = 0
                            for (index in 0 until chunks.size) {
                                val chunk = chunks[index]
                                System.arraycopy(chunk, 0, joined, offset, chunk.size)
                                offset += chunk.size
                            }
                            joined
                        } finally {
                            // The chunk cursor is closed even if reading a blob throws.
                            chunkCursor.close()
                        }
                        builder.payload = Payload(encoding, bytes)
                    }
                    // A null code column leaves the builder's code unset instead of storing zero.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    val record = builder.build()
                    val context = secondValue as EventContext?
                    val storedEvent = StoredEvent(id, context, record)
                    (firstValue as ArrayList<Any?>).add(storedEvent)
                }
                // Kind 9 returns nothing; its result is the list it fills in place.
                null
            }
            // Collects dropped-event counts per log source and builds the client metrics.
            else -> {
                // Each row holds a transport name, a drop reason code and a count. Rows are
                // grouped into the map in first by transport name, so two rows for one source
                // yield one list with two DroppedEvent entries.
                val cursor = value as Cursor
                val store = owner as EventStore
                val droppedBySource = firstValue as HashMap<Any?, Any?>
                while (cursor.moveToNext()) {
                    val transportName = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    var reason = DropReason.REASON_UNKNOWN
                    // Codes 1 to 6 map to specific reasons. Code 0 and any unmatched code, such as
                    // 9, keep REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            reason = cacheFull
                        } else if (reasonCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            reason = DropReason.INVALID_PAYLOD
                        } else if (reasonCode == 6) {
                            reason = DropReason.SERVER_ERROR
                        } else {
                            val args = arrayOf<Any?>(reasonCode)
                            AppUtils.withTransportPrefix("SQLiteEventStore")
                            String.format(
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                *args,
                            )
                        }
                    }
                    val droppedCount = cursor.getLong(2)
                    if (!droppedBySource.containsKey(transportName)) {
                        droppedBySource.put(transportName, ArrayList<Any?>())
                    }
                    (droppedBySource.get(transportName) as MutableList<Any?>).add(DroppedEvent(droppedCount, reason))
                }
                // Each source's list is wrapped read-only and appended to the builder's
                // logSourceMetrics as one SourceMetrics.
                val sourceIterator = droppedBySource.entries.iterator()
                val metricsBuilder = secondValue as ClientMetricsBuilder
                while (sourceIterator.hasNext()) {
                    val entry = sourceIterator.next()
                    val key = entry.key as String?
                    val list = Collections.unmodifiableList(entry.value as List<Any?>)
                    val sourceMetrics = SourceMetrics(key, list)
                    (metricsBuilder.logSourceMetrics as ArrayList<Any?>).add(sourceMetrics)
                }
                // The time window runs from the stored last_metrics_upload_ms to the clock time
                // taken here. It is read inside a transaction that is marked successful only after
                // the query returns.
                val now = store.clock.time
                val database = store.database()
                database.beginTransaction()
                val window = try {
                    val result = EventStore.withCursor(
                        database.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            arrayOf<String>(),
                        ),
                        StoreFunction<Cursor, TimeWindow> { c -> c.moveToNext(); TimeWindow(c.getLong(0), now) },
                    ) as TimeWindow?
                    database.setTransactionSuccessful()
                    result
                } finally {
                    // endTransaction runs on every path, so a failing query still ends the
                    // transaction without committing.
                    database.endTransaction()
                }
                metricsBuilder.window = window
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // Unlike kind 8, the maximum reported here comes from EventStoreDefaults.CONFIG
                // rather than the store's own config.
                val maxBytes = EventStoreDefaults.CONFIG.maxStorageSizeBytes
                val storageStats = StorageStats(usedBytes, maxBytes)
                metricsBuilder.globalMetrics = GlobalStats(storageStats)
                // The ClientMetrics built next is this branch's return value. It copies the
                // builder's window, an unmodifiable view of its source list, the global stats and
                // this package name.
                metricsBuilder.appNamespace = store.packageNameProvider.get() as String?
                ClientMetrics(
                    metricsBuilder.window as TimeWindow?,
                    Collections.unmodifiableList(metricsBuilder.logSourceMetrics as ArrayList<Any?>),
                    metricsBuilder.globalMetrics as GlobalStats?,
                    metricsBuilder.appNamespace as String?,
                )
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Forwards the consumer in owner, the cast instance, the context and the completer to the
        // setUpMediaRouteButton lambda of MediaRouteButtonFactory, and returns what
        // runLibraryLambda yields as the resolver's result.
        val cast = first as Cast
        val context = second as Context
        return runLibraryLambda(
            MediaRouteButtonFactory::class.java, "lambda\$setUpMediaRouteButton\$2",
            arrayOf(Consumer::class.java, Cast::class.java, Context::class.java, CallbackToFutureAdapter.Completer::class.java), null,
            owner as Consumer<*>, cast, context, completer,
        )
    }

    /**
     * DefaultTrackSelector's text-track factory (its TrackInfo.Factory is protected, so this class
     * cannot be one; the library's own lambda is run).
     */
    fun create(
        rendererIndex: Int,
        group: TrackGroup?,
        formatSupports: IntArray?,
    ): List<*> {
        // owner must hold the Parameters, and first and second the two strings; they are passed in
        // that order ahead of the renderer index, group and support flags.
        val firstText = first as String?
        val secondText = second as String?
        return runLibraryLambda(
            DefaultTrackSelector::class.java, "lambda\$selectTextTrack\$4",
            arrayOf(DefaultTrackSelector.Parameters::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, TrackGroup::class.java, IntArray::class.java), null,
            owner as DefaultTrackSelector.Parameters,
            firstText,
            secondText,
            rendererIndex,
            group,
            formatSupports,
        ) as List<*>
    }

    override fun execute(): Any? {
        // Expects owner to be the scheduler, first the context and second the event. This is the
        // reverse of the order kind 8 reads them in, so the new callback swaps them back.
        val scheduler = owner as EventScheduler
        val eventStore = scheduler.eventStore as EventStore
        val context = first as EventContext
        val record = second as EventRecord
        AppUtils.withTransportPrefix("SQLiteEventStore")
        val sb = StringBuilder("Storing event with priority=")
        sb.append(context.priority)
        // The event is written inside the store's transaction before schedule is called, so it is
        // already stored when work for its context is scheduled with the arguments 1 and false.
        eventStore.inTransaction(TaskCallback(8, eventStore, record, context)) as Long
        (scheduler.workScheduler as RetryCallback).schedule(context, 1, false)
        return null
    }

    override fun onActivityResult(value: Any?) {
        // Unregisters the launcher held in the reference, skipping it if null, clears the holder's
        // launcher, and then passes the granted flag to the callback in second.
        val granted = value as Boolean
        val launcherRef = owner as Ref.ObjectRef<*>
        val launcherHolder = first as ActivityLauncherHolder
        val lambdaC = second as DispatchLambda
        (launcherRef.element as ActivityResultLauncher<*>?)?.unregister()
        launcherHolder.launcher = null
        lambdaC.invoke(granted)
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val controller = owner as UserDetailHeaderController
        val header = first as UserDetailHeaderView
        val spacer = second as View
        // Only the top system-bar inset is used. Comparing it with headerHeight means a repeated
        // dispatch of the same value, for example 72 and then 72 again, skips the padding change
        // and requestLayout.
        val top = compat.getInsets(WindowInsetsCompat.Type.systemBars()).top
        if (top != controller.headerHeight) {
            controller.headerHeight = top
            // The header keeps its other padding and takes the inset as its top padding, while the
            // spacer is resized to the same height, so both change together.
            header.setPadding(header.paddingLeft, top, header.paddingRight, header.paddingBottom)
            val params = spacer.layoutParams
            val spacerHeight = top
            params.height = spacerHeight
            spacer.layoutParams = params
            spacer.requestLayout()
        }
        // The insets are returned as received, with none consumed.
        return compat
    }

    override fun onCancel() {
        // When the signal is cancelled, hands the runnable in owner, the transition and the end
        // runnable to the setListenerForTransitionEnd lambda of FragmentTransitionSupport.
        val transition = first as Transition
        val onEnd = second as Runnable
        runLibraryLambda(
            FragmentTransitionSupport::class.java, "lambda\$setListenerForTransitionEnd\$0",
            arrayOf(Runnable::class.java, Transition::class.java, Runnable::class.java), null,
            owner as Runnable, transition, onEnd,
        )
    }
}
