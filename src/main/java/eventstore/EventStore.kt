package eventstore

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import app.priority.PriorityMapping
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.time.Clock
import javax.inject.Provider

/**
 * The SQLite store of transport events (tables transport_contexts, events, event_payloads,
 * event_metadata, log_event_dropped, global_log_event_state). Work runs through [inTransaction].
 */
class EventStore(
    private val openDatabase: () -> SQLiteDatabase,
    val config: StoreConfig,
    val clock: Clock,
    val packageNameProvider: Provider<String>,
) {
    fun database(): SQLiteDatabase = openDatabase()

    /** Runs [block] in one transaction; it is committed only when [block] returns normally. */
    fun <T> inTransaction(block: StoreFunction<SQLiteDatabase, T>): T {
        val db = database()
        db.beginTransaction()
        try {
            val result = block.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Adds [count] to the dropped-event count kept for [transportName] and [reason]. */
    fun recordDroppedEvents(count: Long, reason: LogEventDropped.Reason, transportName: String) {
        inTransaction { db ->
            val args = arrayOf(transportName, reason.number.toString())
            val exists = withCursor(
                db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args),
                StoreFunction<Cursor, Boolean> { it.count > 0 },
            )
            if (exists) {
                db.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    arrayOf<Any>(count, transportName, reason.number.toString()),
                )
            } else {
                val values = ContentValues()
                values.put("log_source", transportName)
                values.put("reason", reason.number)
                values.put("events_dropped_count", count)
                db.insert("log_event_dropped", null, values)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_ENCODING: Encoding = Encoding.of("proto")

        /** The row id of [context] in transport_contexts, or null when it has none yet. */
        @JvmStatic
        fun findContextId(db: SQLiteDatabase, context: TransportContext): Long? {
            val extras = context.extras
            val selection = StringBuilder("backend_name = ? and priority = ?")
            val args = arrayListOf(context.backendName, PriorityMapping.toValue(context.priority).toString())
            if (extras != null) {
                selection.append(" and extras = ?")
                args.add(Base64.encodeToString(extras, 0))
            } else {
                selection.append(" and extras is null")
            }
            return withCursor(
                db.query("transport_contexts", arrayOf("_id"), selection.toString(), args.toTypedArray(), null, null, null),
                StoreFunction<Cursor, Long?> { if (it.moveToNext()) it.getLong(0) else null },
            )
        }

        /** Applies [block] to [cursor] and closes the cursor afterwards. */
        @JvmStatic
        fun <T> withCursor(cursor: Cursor, block: StoreFunction<Cursor, T>): T =
            cursor.use { block.apply(it) }

        /** "(1,2,3)": the ids as an SQL IN list. */
        @JvmStatic
        fun idsClause(ids: Iterable<Long>): String = ids.joinToString(",", "(", ")")
    }
}
