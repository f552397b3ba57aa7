/*
 * Runs one job chosen by the mode, each on a target object cast to the type that branch expects.
 * Mode 0 executes an update/delete statement inside a transaction, and mode 1 opens a
 * shared-preferences file. Mode 2 runs the target, mode 3 reports whether a fixed reply was read
 * from a URL, and any other mode makes guarded calls on the target while holding its lock.
 */
package app.database.migration;

import kotlin.Unit;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.audio.output.PlatformHelper;
import app.calendar.style.CalendarItemStyle;
import app.watchtime.GateRewardCallback;

import com.pelrarix.bwandroidvideo.core.storage.db.AppDatabase_Impl;

import source.SourceException;

import util.Booleans;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

public final class MultiTaskCallable implements Callable {
    /**
     * A target that does not match the cast in the chosen branch makes call() throw
     * ClassCastException.
     */
    public final int mode;
    public final Object target;

    public MultiTaskCallable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        Object obj;
        switch (this.mode) {
            case 0:
                AudioRenderer samplePipeline = (AudioRenderer) this.target;
                SharedSQLiteStatement cacheDao = (UpdateDeleteStatement) samplePipeline.updateStatement;
                RoomDatabase database = (AppDatabase_Impl) samplePipeline.database;
                // The statement is acquired before the transaction begins and handed back in the
                // outer finally. It is therefore released even when the update or the transaction
                // throws.
                SupportSQLiteStatement processInterceptor = cacheDao.acquire();
                try {
                    database.beginTransaction();
                    try {
                        processInterceptor.executeUpdateDelete();
                        // Without this call, the endTransaction in the finally block would roll
                        // the update back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    cacheDao.release(processInterceptor);
                }
            case 1:
                // The 0 is Context.MODE_PRIVATE.
                return ((Context) this.target).getSharedPreferences("google_sdk_flags", 0);
            case 2:
                ((androidx.media3.exoplayer.a_2) this.target).run();
                return null;
            case 3:
                String cloudUrl = ((GateRewardCallback) this.target).getUrl();
                AudioRenderer client = new AudioRenderer(cloudUrl, new CalendarItemStyle(21), new PlatformHelper(20), null, null);
                try {
                    // lets the checked exception be caught, as the calls below throw it without declaring it
                    if (false) {
                        throw (SourceException) null;
                    }
                    // The bytes read are compared with this text byte for byte. Any mismatch,
                    // including bytes left unfilled by the read, makes pinged false.
                    byte[] expected = "ping ok".getBytes();
                    client.open(0L);
                    byte[] bytes = new byte[expected.length];
                    client.read(bytes);
                    boolean pinged = Arrays.equals(expected, bytes);
                    Booleans.log("Ping response: `" + new String(bytes) + "`, pinged? " + pinged);
                    obj = Boolean.valueOf(pinged);
                } catch (SourceException e) {
                    // A SourceException becomes a false result instead of propagating, and the
                    // finally block still closes the client.
                    Booleans.logError("Error reading ping response", e);
                    obj = false;
                    return obj;
                } finally {
                    client.close();
                }
                return obj;
            default:
                // The null check and the calls below all run under the target's monitor, so they
                // do not interleave with other code that locks the same object.
                synchronized (this.target) {
                    if (((t.c) this.target).j != null) {
                        ((t.c) this.target).F();
                        if (((t.c) this.target).j()) {
                            ((t.c) this.target).D();
                            ((t.c) this.target).l = 0;
                        }
                    }
                }
                return null;
        }
    }
}
